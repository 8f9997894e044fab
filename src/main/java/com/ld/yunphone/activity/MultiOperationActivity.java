/*
 * Lets the user tick several cloud phones in a list and reboot or factory-reset them in one
 * request. initData loads up to pageSize rows from page one, and the list observer replaces the
 * rows and resets the selection. Row taps and the select-all box keep selectedCount in step with
 * the rows' isSelected flags. The reset and reboot buttons collect the selected device ids into
 * selectedIdsText and open a confirm dialog, which calls batchReset or batchReboot. The reboot and
 * reset observers then post an event with the same id text and close the screen, or show a toast
 * on failure.
 */
package com.ld.yunphone.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ld.base.arch.base.android.BaseActivity;
import com.ld.base.mui.bar.TopBarLayout;
import com.ld.common.arouter.LauncherArouterHelper;
import com.ld.common.bean.PhoneRsp;
import com.ld.common.ui.SelectDialog;
import com.ld.common.ui.itemdecoration.OneTopItemMarginDecoration;
import com.ld.network.observer.CallbackStateLiveData;
import com.ld.yunphone.R;
import com.ld.yunphone.R2;
import com.ld.yunphone.adapter.PhonePushAdapter;
import com.ld.yunphone.viewmodel.BatchPhoneViewModel;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.event.EventBus;
import app.common.util.ScreenUtils;
import login.session.LoginFacade;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class MultiOperationActivity extends BaseActivity<BatchPhoneViewModel> {

	@BindView(R2.id.top_bar)
	public TopBarLayout topBar;
	@BindView(R2.id.rv_phone_list)
	public RecyclerView mRecyclerView;
	@BindView(R2.id.refresh)
	public SmartRefreshLayout refresh;
	@BindView(R2.id.bt_reset)
	public RTextView bt_reset;

	@BindView(R2.id.bt_renew)
	public RTextView bt_renew;
	@BindView(R2.id.bt_reboot)
	public RTextView bt_reboot;

	@BindView(R2.id.cb_all)
	public CheckBox cb_all;
	public PhonePushAdapter phoneAdapter;
	/**
	 * Because this is a TreeSet, the ids come out in ascending order with duplicates dropped:
	 * selecting devices 12, 5 and 12 gives "5,12".
	 */
	private Set<Integer> selectedIds = new TreeSet<>();
	/**
	 * Counts the rows with isSelected set; it is compared with the adapter's item count to decide
	 * whether select-all is ticked.
	 */
	private int selectedCount;

	private int cardType;
	private int groupId;
	/**
	 * One request fetches up to 1000 rows from page 1. pageNum is never advanced, so a refresh
	 * reloads the same page.
	 */
	private int pageSize = 1000;
	private int pageNum = 1;
	public static final int TYPE_REBOOT = 1;
	public static final int TYPE_FACTORY_RESET = 2;
	private String deviceIds;
	/**
	 * Holds the comma-joined ids built in onViewClicked, which onOperationResult reuses as the
	 * event payload.
	 */
	private String selectedIdsText;

	@Override
	public int getLayoutId() {
		return R.layout.act_batch_phone;
	}


	@Override
	public void initView(Bundle savedInstanceState) {
		topBar.setTitle(getString(R.string.batch_operate));
		topBar.getBackView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		// finish() does not return from this method, so the setup below still runs on this
		// instance.
		if (!LoginFacade.getInstance().isLogin()) {
			LauncherArouterHelper.launchLogin();
			finish();
		}
		String all = getString(R.string.all);
		cb_all.setText(" " + all);
		refresh.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				loadPhoneList(refreshLayout);
			}
		});
		// The adapter is only created when it is absent, but the click listener is set on every
		// call.
		if (phoneAdapter == null) {
			phoneAdapter = new PhonePushAdapter();
			mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
			mRecyclerView.addItemDecoration(new OneTopItemMarginDecoration(ScreenUtils.dp2px(this, 10)));
			phoneAdapter.openLoadAnimation();
			mRecyclerView.setAdapter(phoneAdapter);
		}
		phoneAdapter.setOnItemClickListener((adapter, view, position) -> onPhoneItemClick(all, adapter, view, position));
	}

	private void loadPhoneList(@NonNull RefreshLayout refreshLayout) {
		// Refresh passes cardType from the intent, while the first load in initData passes 0. The
		// refreshLayout argument is not used.
		getViewModel().loadYunPhoneList(pageSize, pageNum, cardType, groupId);
	}

	private void onPhoneItemClick(String all, BaseQuickAdapter adapter, View view, int position) {
		// Toggles the row: the counter moves before the flag flips, by -1 if the row was selected
		// and +1 if not. With 3 rows and 2 selected, tapping the third gives 3, ticks select-all
		// and shows all(3).
		PhoneRsp.RecordsBean data = phoneAdapter.getData().get(position);
		if (data.isSelected) {
			selectedCount--;
		} else {
			selectedCount++;
		}
		data.isSelected = !data.isSelected;
		phoneAdapter.notifyItemChanged(position);
		if (selectedCount == phoneAdapter.getItemCount()) {
			cb_all.setChecked(true);
		} else {
			cb_all.setChecked(false);
		}
		// With no selection the label is bare; otherwise the count is appended in brackets.
		if (selectedCount == 0) {
			cb_all.setText(all);
		} else {
			cb_all.setText(all + "(" + selectedCount + ")");
		}
	}

	@Override
	@Nullable
	public View getToolbar() {
		return topBar;
	}

	@OnClick({R2.id.cb_all, R2.id.bt_reset, R2.id.bt_reboot})
	public void onViewClicked(View view) {
		int id = view.getId();
		String all = getString(R.string.all);
		if (id == R.id.cb_all) {
			List<PhoneRsp.RecordsBean> data = phoneAdapter.getData();
			// A CheckBox flips its checked state before its click listener runs, so checked here
			// means every row should be selected.
			if (cb_all.isChecked()) {
				for (PhoneRsp.RecordsBean recordsBean : data) {
					recordsBean.isSelected = true;
					selectedCount = data.size();
				}
				cb_all.setText(all + "(" + data.size() + ")");
			} else {
				for (PhoneRsp.RecordsBean recordsBean : data) {
					recordsBean.isSelected = false;
					selectedCount = 0;
				}
				cb_all.setText(all);
			}
			// One full redraw follows the flag changes instead of per-row updates.
			phoneAdapter.notifyDataSetChanged();
		} else if (id == R.id.bt_reset) {
			// The set is rebuilt on each press so ids from an earlier selection do not carry over.
			selectedIds.clear();
			List<PhoneRsp.RecordsBean> data = phoneAdapter.getData();
			for (PhoneRsp.RecordsBean datum : data) {
				if (datum.isSelected) {
					// If any selected device is not running, the whole action stops with a toast,
					// so no partial batch is sent.
					if (!datum.isRunning()) {
						showToast(getString(R.string.tip_device_abnormal));
						return;
					}
					selectedIds.add(datum.deviceId);
				}
			}
			StringBuilder sb = new StringBuilder();
			for (Integer selectedId : selectedIds) {
				sb.append(selectedId).append(",");
			}
			// The trailing comma is cut only when at least one id was added, so substring never
			// gets an empty builder.
			if (selectedIds.size() == 0) {
				showToast(getString(R.string.toast_choose_device2));
			} else {
				selectedIdsText = sb.substring(0, sb.length() - 1);
				showConfirmDialog(getString(R.string.content_factory_reset),
						selectedIdsText, TYPE_FACTORY_RESET);
			}
		} else if (id == R.id.bt_reboot) {
			// Collects ids with the same steps as reset and differs only in the dialog text and
			// TYPE_REBOOT.
			selectedIds.clear();
			List<PhoneRsp.RecordsBean> data = phoneAdapter.getData();
			for (PhoneRsp.RecordsBean datum : data) {
				if (datum.isSelected) {
					if (!datum.isRunning()) {
						showToast(getString(R.string.tip_device_abnormal));
						return;
					}
					selectedIds.add(datum.deviceId);
				}
			}
			StringBuilder sb = new StringBuilder();
			for (Integer selectedId : selectedIds) {
				sb.append(selectedId).append(",");
			}
			if (selectedIds.size() == 0) {
				showToast(getString(R.string.toast_choose_device2));
			} else {
				selectedIdsText = sb.substring(0, sb.length() - 1);
				showConfirmDialog(getString(R.string.content_device_restart),
						selectedIdsText, TYPE_REBOOT);
			}
		}
	}

	@Override
	public void initData() {
		// The list observer's onComplete hides this loading dialog.
		showLoadingDialog("");
		getViewModel().loadYunPhoneList(pageSize, pageNum, 0, groupId);
	}

	@Override
	public void initObserver() {
		// onComplete hides the loading dialog from initData and ends any pull-to-refresh whatever
		// the outcome.
		getViewModel().getYunPhoneListLiveData().observeState(this, new CallbackStateLiveData.StateCallback<PhoneRsp>() {
			@Override
			public void onSuccess(PhoneRsp data) {
				showPhoneList(data);
			}

			@Override
			public void onFailed(Integer errorCode, String errorMsg) {
				// Failures of the list request are not shown.
			}

			@Override
			public void onComplete() {
				hideLoadingDialog();
				refresh.finishRefresh(true);
			}
		});
		// A server failure passes its own code and message through, and an error maps to code -1
		// with a fixed text. Empty and successful responses both count as success with code 0.
		getViewModel().getRebootLiveData().observeState(this, new CallbackStateLiveData.StateCallback<Object>() {
			@Override
			public void onFailed(Integer errorCode, String errorMsg) {
				onOperationResult(errorCode, errorMsg, TYPE_REBOOT);
			}

			@Override
			public void onError(Throwable throwable) {
				onOperationResult(-1, getString(R.string.batch_restart_failed), TYPE_REBOOT);
			}

			@Override
			public void onEmpty() {
				onOperationResult(0, getString(R.string.toast_succeed), TYPE_REBOOT);
			}

			@Override
			public void onSuccess(Object data) {
				onOperationResult(0, getString(R.string.toast_succeed), TYPE_REBOOT);
			}
		});
		// Follows the reboot observer case by case, tagged TYPE_FACTORY_RESET and using the reset
		// failure text.
		getViewModel().getResetLiveData().observeState(this, new CallbackStateLiveData.StateCallback<Object>() {
			@Override
			public void onFailed(Integer errorCode, String errorMsg) {
				onOperationResult(errorCode, errorMsg, TYPE_FACTORY_RESET);
			}

			@Override
			public void onError(Throwable throwable) {
				onOperationResult(-1, getString(R.string.batch_reset_failed), TYPE_FACTORY_RESET);
			}

			@Override
			public void onEmpty() {
				onOperationResult(0, getString(R.string.toast_succeed), TYPE_FACTORY_RESET);
			}

			@Override
			public void onSuccess(Object data) {
				onOperationResult(0, getString(R.string.toast_succeed), TYPE_FACTORY_RESET);
			}
		});
	}

	/**
	 * Replaces every row with the records from the response, so the old selection goes away with
	 * the old rows.
	 */
	public void showPhoneList(PhoneRsp phoneRsp) {
		refresh.finishRefresh(true);
		phoneAdapter.setNewData(phoneRsp.records);
		// Select-all starts unticked for the new list, whose rows are all unselected.
		cb_all.setChecked(false);
		selectedCount = 0;
		cb_all.setText(" " + getString(R.string.all));
	}

	/**
	 * Code 0 posts event 30 for reboot or 31 for factory reset, each carrying selectedIdsText,
	 * then closes the screen. Any other code shows message as a toast and keeps the screen open.
	 */
	public void onOperationResult(int resultCode, String message, int type) {
		if (resultCode == 0) {
			if (type == TYPE_REBOOT) {
				EventBus.getInstance().postEvent(30, selectedIdsText);
			} else if (type == TYPE_FACTORY_RESET) {
				EventBus.getInstance().postEvent(31, selectedIdsText);
			}
			finish();
		} else {
			showToast(message);
		}
	}

	public void showConfirmDialog(String title, String deviceIds, int type) {
		SelectDialog selectDialog = new SelectDialog();
		selectDialog.setShowIcon(false);
		selectDialog.setContent(getString(R.string.tip));
		selectDialog.setTitle(title);
		selectDialog.setRightButtonText(getString(R.string.confirm));
		selectDialog.setLeftButtonText(getString(R.string.cancel));
		// Only the factory-reset dialog gets a countdown through setCountDown; the reboot dialog
		// has none.
		if (type == TYPE_FACTORY_RESET) {
			selectDialog.setCountDown(false, 5100L);
		}
		// The lambda captures the ids when the dialog opens, so the request carries the list built
		// by that press.
		selectDialog.setRightListener(view -> onConfirmOperation(selectDialog, type, deviceIds, view));
		selectDialog.show(getSupportFragmentManager(), getActivityName());
	}

	private void onConfirmOperation(SelectDialog selectDialog, int type, String deviceIds, View v) {
		// The dialog is dismissed before the request; the result arrives later through the reboot
		// or reset observer.
		selectDialog.dismissSafely();
		if (TYPE_FACTORY_RESET == type) {
			// cardType comes from the intent and defaults to 0.
			getViewModel().batchReset(deviceIds, cardType);
		} else if (TYPE_REBOOT == type) {
			getViewModel().batchReboot(deviceIds, cardType);
		}
	}

	@Override
	public void initStatusBar() {
		// Missing extras leave deviceIds null and cardType and groupId at 0.
		if (getIntent() != null) {
			deviceIds = getIntent().getStringExtra("deviceIds");
			cardType = getIntent().getIntExtra("cardType", 0);
			groupId = getIntent().getIntExtra("groupId", 0);
		}
	}
}
