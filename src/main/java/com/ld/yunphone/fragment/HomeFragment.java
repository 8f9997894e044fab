/*
 * Runs the home screen that lists the user's cloud phones. When the record count is above
 * AppConstants.gridThreshold it shows a grid, otherwise a swipeable card carousel, and each loaded
 * page gets a guide card appended after the real records. HomeViewModel live data feeds the
 * observers set in initObserver, which pass results on to updatePhones, updateGroups and the
 * notice and message dialogs. EventBus codes, pull-to-refresh and a repeating timer all request
 * reloads through requestPhones. Shared fields tie these paths together: pageIndex and pageSize
 * for paging, selectedGroupId for the group filter, recordCount for choosing the active adapter,
 * and clickSource and previewSkipped for routing preview frames from OnPreViewResult.
 */
package com.ld.yunphone.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ld.base.arch.base.android.BaseFragment;
import com.ld.common.arouter.LauncherArouterHelper;
import com.ld.common.bean.CardRsp;
import com.ld.common.bean.GroupRsps;
import com.ld.common.bean.MessageInfo;
import com.ld.common.bean.PhoneRsp;
import com.ld.common.bean.SaleInfo;
import com.ld.common.bean.YunPhonePayBean;
import com.ld.common.bean.YunPhonePriceBean;
import com.ld.common.ui.SelectDialog;
import com.ld.network.observer.CallbackStateLiveData;
import com.ld.sdk_api.BrireRiaSdkApi;
import com.ld.yunphone.R;
import com.ld.yunphone.adapter.BaseDisposable;
import com.ld.yunphone.adapter.MyListAdapter;
import com.ld.yunphone.adapter.PhoneListAdapter;
import com.ld.yunphone.adapter.PhoneViewAdapter;
import com.ld.yunphone.bean.SudokuBean;
import com.ld.yunphone.view.HomeListStyleDialog;
import com.ld.yunphone.view.NoticeDialog;
import com.ld.yunphone.view.SpaceItemDecoration;
import com.ld.yunphone.view.SysMsgDialog;
import com.ld.yunphone.viewmodel.HomeViewModel;
import com.ruffian.library.widget.RTextView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import app.constants.AppConstants;
import app.event.EventBus;
import app.media.ImageLoader;
import app.common.util.DateUtils;
import app.common.util.NetworkUtils;
import app.common.util.BrowserUtils;
import app.device.util.ActivityNavigator;
import app.device.util.TimerUtil;
import login.session.LoginFacade;
import network.observer.StateLiveDataHelper;
import app.common.util.KeyValueStore;
import android.util.Log;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.zyyoona7.popup.EasyPopup;

import io.reactivex.disposables.Disposable;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Registered under this ARouter path so it can be opened by path, and it implements BSCallBack to
 * receive preview frames and file-transfer results from the SDK once initView registers it.
 */
@Route(path = "/module_home/home")
public class HomeFragment extends BaseFragment<HomeViewModel> implements BrireRiaSdkApi.BSCallBack {
    /**
     * Made visible only when updateGroups receives a non-empty group list, and hidden again on an
     * empty one.
     */
    @BindView(4873)
    public ImageView dropdown;
    /**
     * Renew button. setBuyVisibility hides it for guide and ad cards, and onViewClicked sends its
     * tap to a renewal page.
     */
    @BindView(4765)
    public RTextView buy;
    /**
     * Carousel shown when recordCount is at or below AppConstants.gridThreshold, and for the guide
     * list. Its current item decides whether the buy button shows and which device gets renewed.
     */
    @BindView(5076)
    public DiscreteScrollView pickerPhone;
    /**
     * Grid shown when recordCount exceeds the threshold. Its column count and spacing are set by
     * applyColumns.
     */
    @BindView(5106)
    public RecyclerView rcyPhone;
    @BindView(5110)
    public RefreshLayout refresh;
    /**
     * Header text in the form name plus count, for example a group name followed by " (12)".
     */
    @BindView(5220)
    public TextView tadNum;

    @BindView(5003)
    public RTextView menu;
    @BindView(5314)
    public RTextView tv_refresh;

    @BindView(5137)
    public RelativeLayout root;

    /**
     * Built on the first showGroupPopup call and reused on every later one.
     */
    private PopupWindow groupPopup;
    private PhoneViewAdapter pickerAdapter;
    private PhoneListAdapter listAdapter;
    /**
     * Number of records asked for per page, and also the index at which updatePhones expects the
     * previous page's guide card.
     */
    private int pageSize = 100;
    /**
     * Starts at 1. requestPhones resets it to 1 and loadMorePhones increments it. updatePhones
     * reads it to choose between replacing the data and appending to it.
     */
    private int pageIndex = 1;
    /**
     * Handle of the repeating auto-refresh. Each startAutoRefresh call overwrites it, and
     * stopAutoRefresh cancels whichever handle was stored last.
     */
    private Disposable refreshTimer;
    /**
     * Total device count. It is only updated while the all-devices filter (-1) is active, and the
     * group, renew and batch menu entries show a purchase prompt when it is 0.
     */
    private int totalDevices = 0;
    /**
     * -1 stands for all devices. The value is passed to every phone-list request, and it is reset
     * to -1 by refresh event types 0, 3 and 4.
     */
    private int selectedGroupId = -1;
    /**
     * Shared guide card created in initView with cardPosition 1. updatePhones appends this same
     * object to every loaded page.
     */
    private PhoneRsp.RecordsBean guideRecord;
    private List<PhoneRsp.RecordsBean> guideList = new ArrayList<>();
    /**
     * Written by the grid's scroll listener: true while the grid is dragging or settling, false
     * once it is idle.
     */
    private boolean scrolling = false;
    /**
     * Set when a DDYun record is sent to preview. The next onResume then starts auto refresh with
     * delay 1 instead of 10 and clears the flag.
     */
    private boolean ddYunPending = false;
    /**
     * Stays -1 until a card is tapped, then holds 1 for the grid or 2 for the carousel.
     * OnPreViewResult ignores frames while it is -1 and otherwise uses it to choose the adapter
     * and view.
     */
    private int clickSource = -1;
    /**
     * Set by a single-device restart event. OnPreViewResult drops the next successful frame and
     * clears the flag.
     */
    private boolean previewSkipped = false;
    private MyListAdapter groupAdapter;
    /**
     * Backing list of the group popup's adapter. After updateGroups, index 0 holds the synthetic
     * all-devices entry.
     */
    private List<GroupRsps.DataBean> groupList = new ArrayList<>();
    private GroupRsps.DataBean allGroup;
    private List<SudokuBean> sudokuList = new ArrayList<>();
    private int buyUsers;
    /**
     * Size of the last non-empty page, counted before the guide card is appended, and set to 0
     * after an empty result. Comparing it with gridThreshold decides which adapter status updates
     * and the buy button act on.
     */
    private int recordCount;
    /**
     * Static handoff of the tapped record, assigned just before the preview screen is started and
     * set back to null in onDestroy.
     */
    public static PhoneRsp.RecordsBean selectedRecord;

    /**
     * Kept so applyColumns can remove the previous spacing decoration before adding a new one;
     * without that, the spacings would stack on every style change.
     */
    private RecyclerView.ItemDecoration itemDecoration;
    /**
     * Minimum gap, in milliseconds, between the last list result and a pull-to-refresh that is
     * allowed to go through.
     */
    private static final long REFRESH_INTERVAL = 3000; // 3 秒
    /**
     * Stamped by updatePhones on every result, empty ones included. Its starting value of 0 lets
     * the first pull through.
     */
    private long lastRefreshTime = 0;

    /**
     * Runs when the code 11 stream fails. The new subscription points its own error handler back
     * at this method, so every later failure subscribes again in the same way.
     */
    private void onPhoneListError(Throwable error) {
        // 重新订阅事件: only the code 11 subscription has ended, the other codes are still live.
        this.addDisposable(EventBus.subscriberForCode(11).onNext(this::onRefreshEvent)
                .onError(this::onPhoneListError).subscribe());
    }

    /**
     * Acts only when the list adapter holds more items than AppConstants.gridThreshold. It
     * jumps to the top first so the refresh header can show.
     */
    private void onRefreshSignal(Object signal) {
        // 触发刷新云手机列表
        if (this.listAdapter.getData().size() > AppConstants.gridThreshold) {
            this.rcyPhone.scrollToPosition(0);
            this.refresh.autoRefresh();
        }

    }

    /**
     * Reloads only the groups. Unlike refreshAll, it does not request the phone list.
     */
    private void onReloadSignal(Object signal) {
        // 刷新分组列表
        this.getViewModel().loadGroupList("");

    }

    /**
     * Runs when the carousel settles on a card. The buy button shows only for a real device card
     * and is hidden for the guide card and for ad cards.
     */
    private void onPickerItemChanged(RecyclerView.ViewHolder holder, int position) {
        // 切换手机，监听页面滑动
        if (this.pickerAdapter == null) {
            return;
        }
        PhoneRsp.RecordsBean record = this.pickerAdapter.getItem(position);
        if (record == null) {
            return;
        }
        if (record.isGuide) {
            this.setBuyVisibility(View.GONE);
        } else {
            if (record.isAD()) {
                this.setBuyVisibility(View.GONE);
            } else {
                this.setBuyVisibility(View.VISIBLE);
            }
        }

    }

    private void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 列表手机点击，手机预览
        if (this.listAdapter == null) {
            return;
        }
        // Reads the record by index from the grid's data, so the position must come from this
        // adapter's own click callback.
        PhoneRsp.RecordsBean record = this.listAdapter.getData().get(position);
        if (record == null) {
            return;
        }

        if (record.isGuide) {
            // 云手机购买
            ActivityNavigator.startYunPhonePay(this.getContext());
        } else {
            // Recorded before branching, so later preview frames are drawn into the grid rather
            // than the carousel, even when the tap was on an ad.
            this.clickSource = 1;
            if (record.isAD()) {
                this.handleLink(record.linkType, record.url, record.cardId);
            } else {
                if (record.isDDYun()) {
                    // Makes the next onResume start the timer with delay 1, so the list refreshes
                    // soon after coming back from this device's preview.
                    this.ddYunPending = true;
                }

                // Assigned before startPreView, so the static field already holds this record when
                // navigation begins.
                selectedRecord = record;
                ActivityNavigator.startPreView(getActivity());
            }

        }
    }

    /**
     * Child-view click in the grid. Only the view with id remain_time is handled, and only on an
     * ad record. It stores KEY_IS_SHOW_AD as false and removes just that one card from the
     * adapter.
     */
    private void onListChildClick(BaseQuickAdapter adapter, View view, int position) {
        // 列表广告关闭
        PhoneRsp.RecordsBean record = this.listAdapter.getData().get(position);
        if (view.getId() == R.id.remain_time) {
            // 只关闭当前的广告
            if (record.isAD()) {
                KeyValueStore.getInstance().putBoolean("KEY_IS_SHOW_AD", false);
                this.listAdapter.remove(position);
            }
        }
    }

    /**
     * Static accessors used by the anonymous scroll listener. setScrolling hands back the value it
     * stored.
     */
    public static boolean isScrolling(HomeFragment homeFragment) {
        return homeFragment.scrolling;
    }

    public static boolean setScrolling(HomeFragment homeFragment, boolean value) {
        homeFragment.scrolling = value;
        return value;
    }

    /**
     * Load-more handler for the grid. The loaded count includes the guide card that updatePhones
     * appended after page 1, so 100 records plus the guide make 101 items. With pageSize 100 and
     * pageIndex 1 that is not below 100, so page 2 is requested. A page-1 result of 40 records
     * gives 41 items, which is below 100, so paging ends instead.
     */
    private void loadMorePhones() {
        // 滑动加载更多
        int loadedCount = this.listAdapter.getData().size();
        if (loadedCount < this.pageSize * this.pageIndex) {
            // 已经全部加载完
            this.listAdapter.loadMoreEnd(true);
            return;
        }
        // Incremented before the request, so updatePhones sees pageIndex above 1 and appends to
        // the grid instead of replacing its data.
        ++this.pageIndex;
        // 没有完全加载完，请求更多
        this.getViewModel().loadYunPhoneList(this.pageSize, this.pageIndex, 0, this.selectedGroupId);

    }

    public static void showToast(HomeFragment homeFragment, String message) {
        homeFragment.toast(message);
    }

    /**
     * Pull-to-refresh handler. Within REFRESH_INTERVAL of the last list result the gesture just
     * finishes. For example, a pull 1200 ms after a result is dropped, while one 3500 ms after
     * goes through.
     */
    private void onRefreshRequested(RefreshLayout refreshLayout) {
        if (!isRefreshAllowed()) {
            refresh.finishRefresh();
            return;
        }

        // Adapter load-more is switched off for the refresh, and refreshAll is skipped while a
        // load-more request is already in flight.
        listAdapter.setEnableLoadMore(false);
        if (!this.listAdapter.isLoading()) {
            this.refreshAll();
        }
    }


    /**
     * Matches a preview frame to a card by public IP and access port, comparing the port as text,
     * so 8080 matches "8080". It returns the record's own position field, not its index in items,
     * and returns -1 for a null or empty list or when nothing matches.
     */
    private int findPositionByAddress(String targetIp, int targetPort, List<PhoneRsp.RecordsBean> items) {
        if (items == null || items.size() <= 0) {
            return -1;
        }

        for (PhoneRsp.RecordsBean record : items) {
            String itemIp = record.publicIp;
            String itemPort = record.accessPort;
            // Records without an IP or port, such as guide cards, are passed over.
            if (itemIp != null && itemPort != null) {
                if (targetIp.equals(itemIp) && itemPort.equals(String.valueOf(targetPort))) {
                    return record.position;
                }
            }

        }

        return -1;
    }

    /**
     * Always restarts paging at page 1, so any later grid pages are replaced by the next result.
     */
    private void requestPhones() {
        // 非会员显示引导列表
        if (!LoginFacade.getInstance().isVip()) {
            this.refresh.finishRefresh();
            this.showGuideList();
        } else {
            // When offline, the pull indicator is finished and a toast is shown. pageIndex is left
            // as it was and no request is sent.
            if(!NetworkUtils.isConnected()){
                if (refresh != null) {
                    refresh.finishRefresh();
                }

                toast(getString(R.string.toast_network_disconnect));
            }else{
                pageIndex = 1;
                this.getViewModel().loadYunPhoneList(this.pageSize, this.pageIndex, 0, this.selectedGroupId);
            }


        }
    }

    /**
     * Carousel tap. Guide cards open the newbie offer when cardPosition is 0 (the extra card built
     * by showGuideList) and the purchase page otherwise. Ad cards follow their link. Device cards
     * go through the remaining-time and state checks below.
     */
    private void onPickerItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 列表手机点击，手机预览
        if (this.pickerAdapter == null) {
            return;
        }
        PhoneRsp.RecordsBean record = this.pickerAdapter.getData().get(position);
        if (record == null) {
            return;
        }

        if (record.isGuide) {
            // 云手机购买
            if (record.cardPosition == 0) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("fromHome", true);
                ActivityNavigator.startNewbieOffer(this.getContext(), false);
            } else {
                ActivityNavigator.startYunPhonePay(this.getContext());
            }
        } else {
            // Set to 2 so that preview frames for this tap are matched against the carousel's data
            // and view.
            this.clickSource = 2;
            if (record.isAD()) {
                this.handleLink(record.linkType, record.url, record.cardId);
            } else {
                // A card is usable only with positive remainTime and non-zero useStatus. For
                // example, a remainTime of 0 always ends in the failure toast, whatever the device
                // state is.
                if (record.remainTime > 0L && record.useStatus != 0) {
                    if (record.isRunning()) {
                        // 跳转预览页面
                        if (record.isLDYun()) {
                            // Only LDYun records are launched. BDYun records pass padCode instead
                            // of phoneId as the first argument, and a running record that is not
                            // LDYun does nothing here.
                            LauncherArouterHelper.launchYunPhone(record.isBDYun() ? record.padCode : record.phoneId, record.deviceId, record.publicIp, record.accessPort, record.deviceStatus, record.ipVipType, record.cardType);
                        }

                    } else if (record.isResetting()) {
                        toast(this.getString(R.string.toast_factory_reset2));
                    } else if (record.isRestarting()) {
                        toast(this.getString(R.string.toast_device_restart));
                    } else if (record.isDataRecovering()) {
                        // Notice with only a confirm button, whose click just dismisses the
                        // dialog.
                        SelectDialog dialog = new SelectDialog(false, true);
                        dialog.setContent(this.getString(R.string.tip));
                        dialog.setTitle(this.getString(R.string.tip_data_recovering));
                        dialog.setRightButtonText(this.getString(R.string.confirm));
                        dialog.setRightListener((clicked) -> {
                            dialog.dismiss();
                        });
                        dialog.show(this.getChildFragmentManager(), this.getFragmentTag());
                    } else if (record.isSysMaintaining()) {
                        toast(this.getString(R.string.tip_system_maintenance));
                    } else if (record.isFaulting()) {
                        toast(this.getString(R.string.toast_device_fault));
                    } else {
                        toast(this.getString(R.string.toast_device_abnormal));
                    }
                } else {
                    toast(this.getString(R.string.toast_device_failure));
                }
            }
        }
    }


    /**
     * Child-view clicks on a carousel card. rl_bottom opens the preview the same way a grid tap
     * does, and exit removes the card at that position. Unlike item taps, it leaves clickSource
     * unchanged.
     */
    private void onPickerChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (this.pickerAdapter == null) {
            return;
        }
        PhoneRsp.RecordsBean record = this.pickerAdapter.getData().get(position);
        if (record == null) {
            return;
        }


        Log.i("HomeFragment", "小图 onClick : " + record.isGuide + "," + record.deviceId);
        if (record.isGuide) {
            ActivityNavigator.startYunPhonePay(this.getContext());
        } else {
            if (view.getId() == R.id.rl_bottom) {
                if (record.isDDYun()) {
                    this.ddYunPending = true;
                }

                selectedRecord = record;
                ActivityNavigator.startPreView(getActivity());
            } else if (view.getId() == R.id.exit) {
                KeyValueStore.getInstance().putBoolean("KEY_IS_SHOW_AD", false);
                List<PhoneRsp.RecordsBean> records = this.pickerAdapter.getData();
                // Removes the card from the adapter's own list, then hands that same list back
                // through setNewData so the carousel redraws.
                records.remove(position);
                this.pickerAdapter.setNewData(records);
            }

        }
    }

    /**
     * Passes id 0, so a type-1 message link opens the web page with the link type rather than a
     * card id.
     */
    private void onMessageDetail(MessageInfo messageInfo) {
        // 消息详情
        this.handleLink(messageInfo.linkType, messageInfo.msgLink, 0);
    }

    /**
     * Builds a new popup on every call. The style entry is shown only when recordCount exceeds
     * gridThreshold, because the column count applies only to the grid.
     */
    private void showMenuPopup(View anchor) {
        // 显示menu
        EasyPopup popup = EasyPopup.create().setContentView(this.getActivity(), R.layout.item_popup).setAnimationStyle(R.style.TopPopAnim).setFocusAndOutsideEnable(true).apply();
        popup.showAsDropDown(anchor, 40, 0);
        RTextView buyView = popup.findViewById(R.id.tv_buy);
        buyView.setOnClickListener((clicked) -> {
            this.onPopupBuyClick(popup, clicked);
        });
        RTextView groupView = popup.findViewById(R.id.tv_group);
        groupView.setOnClickListener((clicked) -> {
            this.onPopupGroupClick(popup, clicked);
        });
        RTextView renewView = popup.findViewById(R.id.tv_renew);
        renewView.setOnClickListener((clicked) -> {
            this.onPopupRenewClick(popup, clicked);
        });
        RTextView batchView = popup.findViewById(R.id.tv_batch);
        batchView.setOnClickListener((clicked) -> {
            this.onPopupBatchClick(popup, clicked);
        });
        View styleView = popup.findViewById(R.id.tv_style);
        if (this.recordCount > AppConstants.gridThreshold) {
            styleView.setVisibility(View.VISIBLE);
            styleView.setOnClickListener((clicked) -> {
                this.onPopupStyleClick(popup, clicked);
            });
        } else {
            styleView.setVisibility(View.GONE);
        }

    }

    /**
     * The first call inflates the group list and creates the PopupWindow. Later calls only notify
     * the adapter, which still holds groupList, so in-place changes from updateGroups and
     * onGroupItemClick show up.
     */
    private void showGroupPopup(View anchor) {
        // 显示分组
        if (this.groupPopup == null) {
            View contentView = LayoutInflater.from(this.getActivity()).inflate(R.layout.item_popup_group, null, false);
            RecyclerView groupRecycler = contentView.findViewById(R.id.father_lv);
            groupRecycler.setLayoutManager(new LinearLayoutManager(this.getActivity()));
            this.groupAdapter = new MyListAdapter();
            groupRecycler.setAdapter(this.groupAdapter);
            // The adapter is given groupList itself rather than a copy, which is why
            // onGroupItemClick can read the id from groupList and the check flag from the adapter
            // at the same index.
            this.groupAdapter.setNewData(this.groupList);
            this.groupAdapter.setOnItemClickListener((adapter, view, position) -> onGroupItemClick(adapter, view, position));
            this.groupPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            this.groupPopup.setAnimationStyle(R.style.TopPopAnim);
            this.groupPopup.setTouchable(true);
            this.groupPopup.setFocusable(true);
            // Returning false lets every touch go on to the popup's normal handling.
            this.groupPopup.setTouchInterceptor((view, motionEvent) -> {
                return false;
            });
            this.groupPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } else {
            this.groupAdapter.notifyDataSetChanged();
        }

        // Drops down below the anchor, shifted 45 to the left.
        this.groupPopup.showAsDropDown(anchor, -45, 0, Gravity.BOTTOM);
    }

    /**
     * Right-button action of the purchase dialog.
     */
    private void onPurchaseClick(View view) {
        ActivityNavigator.startYunPhonePay(this.getContext());
    }

    /**
     * The payload of codes 28 and 29 is one device id. Codes 30 and 31 carry comma-separated ids.
     * Code 11 carries a refresh type. An error on code 11 subscribes code 11 again.
     */
    private void subscribeEvents() {
        // Every subscription is handed to addDisposable together with its stream code, and each
        // code goes to its own handler.
        this.addDisposable(EventBus.subscriberForCode(22).onNext((event) -> {
            this.onRefreshSignal(event);
        }).subscribe());
        this.addDisposable(EventBus.subscriberForCode(21).onNext((event) -> {
            this.onReloadSignal(event);
        }).subscribe());
        this.addDisposable(EventBus.subscriberForCode(28).onNext((event) -> {
            this.onDeviceRestart(event);
        }).subscribe());
        this.addDisposable(EventBus.subscriberForCode(29).onNext((event) -> {
            this.onDeviceStopped(event);
        }).subscribe());
        this.addDisposable(EventBus.subscriberForCode(30).onNext((event) -> {
            this.onDevicesRestart(event);
        }).subscribe());
        this.addDisposable(EventBus.subscriberForCode(31).onNext((event) -> {
            this.onDevicesStopped(event);
        }).subscribe());
        // Only this stream has an error handler, and it routes to onPhoneListError, which
        // subscribes code 11 again.
        this.addDisposable(EventBus.subscriberForCode(11).onNext((event) -> {
            this.onRefreshEvent(event);
        }).onError((error) -> {
            this.onPhoneListError(error);
        }).subscribe());
    }

    /**
     * Copies the frame's remaining bytes into a new array and stores it on the record's bg field.
     * It then loads the image into the card, rotated and rounded when
     * BaseDisposable.isLandscapeImage reports the bytes as landscape.
     */
    private void showPreviewImage(ByteBuffer byteBuffer, List list, int position, ImageView imageView) {
        int length = byteBuffer.remaining();
        byte[] jpegData = new byte[length];
        PhoneRsp.RecordsBean record = (PhoneRsp.RecordsBean) list.get(position);
        // The array is attached before it is filled. Because it is the same reference, bg ends up
        // holding the copied bytes.
        record.bg = jpegData;
        byteBuffer.get(jpegData, 0, length);
        ((Buffer) byteBuffer).flip();
        Activity activity = this.getActivity();
        if (BaseDisposable.isLandscapeImage(jpegData)) {
            ImageLoader.loadRotatedBytesRounded(activity, jpegData, imageView);
        } else {
            ImageLoader.loadBytes(activity, jpegData, imageView);
        }
    }

    /**
     * The stored value is read back in initView with 3 as the default.
     */
    private void applyListStyle(int columnCount) {
        // 应用列表样式
        this.applyColumns(columnCount);
        KeyValueStore.getInstance().putInt("ld_sudoku", columnCount);
    }

    /**
     * Dismisses first, then follows the card's link with the card's own id.
     */
    private void onNoticeImageClick(NoticeDialog noticeDialog, CardRsp cardRsp) {
        // 关闭弹框，跳转指定链接
        noticeDialog.dismiss();
        this.handleLink(cardRsp.linkType, cardRsp.url, cardRsp.id);
    }

    /**
     * Each timer tick ends any running pull indicator and then reloads from page 1.
     */
    private void onAutoRefresh() {
        // 自动刷新云手机列表
        if (this.refresh != null) {
            this.refresh.finishRefresh();
        }

        this.requestPhones();
    }

    private void onPopupBuyClick(EasyPopup popup, View view) {
        // 跳转购买页
        popup.dismiss();
        ActivityNavigator.startYunPhonePay(this.getContext());
    }

    /**
     * Batch status update on whichever adapter recordCount selects. Each comma-separated id is
     * parsed with Integer.parseInt and compared with every card, including the guide card.
     * Matching LDYun cards get status 4 on restart and 3 on stop, and other cards get 5 and 7.
     */
    private void updateDeviceStatuses(boolean isRestart, String[] statuses) {

        BaseDisposable adapter;
        if (this.recordCount > AppConstants.gridThreshold) {
            adapter = listAdapter;
        } else {
            adapter = pickerAdapter;
        }

        for (String status : statuses) {
            Log.i("HomeFragment", "notifyBatchUpdate ids --> " + status);
            Iterator iterator = adapter.getData().iterator();

            while (iterator.hasNext()) {
                PhoneRsp.RecordsBean record = (PhoneRsp.RecordsBean) iterator.next();
                if (status != null && record.deviceId == Integer.parseInt(status)) {
                    if (record.isLDYun()) {
                        record.deviceStatus = isRestart ? 4 : 3;
                    } else {
                        record.deviceStatus = isRestart ? 5 : 7;
                    }

                    // Issued once for each matching card, and each call redraws the whole adapter.
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Single-device form of updateDeviceStatuses with the same adapter choice and status values.
     * For example, stopping an LDYun device sets its card to 3.
     */
    private void updateDeviceStatus(boolean isRestart, int deviceId) {
        BaseDisposable adapter;
        if (recordCount > AppConstants.gridThreshold) {
            adapter = listAdapter;
        } else {
            adapter = pickerAdapter;
        }

        Iterator iterator = adapter.getData().iterator();

        while (iterator.hasNext()) {
            PhoneRsp.RecordsBean record = (PhoneRsp.RecordsBean) iterator.next();
            if (record.deviceId == deviceId) {
                if (record.isLDYun()) {
                    record.deviceStatus = isRestart ? 4 : 3;
                } else {
                    record.deviceStatus = isRestart ? 5 : 7;
                }

                adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * With no devices, a purchase prompt is shown instead. With devices, a logged-out user is sent
     * to login, otherwise the group page opens with the current filter as text, for example "-1"
     * for all devices.
     */
    private void onPopupGroupClick(EasyPopup popup, View view) {
        // 跳转分组
        popup.dismiss();
        if (totalDevices > 0) {
            if (LoginFacade.getInstance().isLogin()) {
                ActivityNavigator.startNewYunGroup(this.getContext(), String.valueOf(this.selectedGroupId));
            } else {
                LauncherArouterHelper.launchLogin();
            }
        } else {
            this.showPurchaseDialog();
        }

    }

    /**
     * Reloads the phone list from page 1 and then the group list.
     */
    private void refreshAll() {
        this.requestPhones();
        this.getViewModel().loadGroupList("");
    }

    /**
     * Same gate as the group entry: when totalDevices is 0, the purchase prompt is shown instead
     * of the renew page.
     */
    private void onPopupRenewClick(EasyPopup popup, View view) {
        // 跳转续费
        popup.dismiss();
        if (this.totalDevices > 0) {
            ActivityNavigator.startSelectDeviceRenew(this.getContext());
        } else {
            this.showPurchaseDialog();
        }

    }

    /**
     * Checks for null because the button may not be bound when a carousel callback or guide list
     * arrives.
     */
    private void setBuyVisibility(int visibility) {
        // 设置立即购买按钮显示 隐藏
        if (this.buy != null) {
            this.buy.setVisibility(visibility);
        }

    }

    /**
     * Batch operations are opened only when at least one device is known, otherwise the purchase
     * prompt appears.
     */
    private void onPopupBatchClick(EasyPopup popup, View view) {
        // 跳转批量操作页
        popup.dismiss();
        if (this.totalDevices > 0) {
            ActivityNavigator.startMultiOperation(this.getContext());
        } else {
            this.showPurchaseDialog();
        }

    }

    private void onPopupStyleClick(EasyPopup popup, View view) {
        // 显示列表样式选择
        popup.dismiss();
        this.showListStyleDialog();
    }

    /**
     * The position clicked in the style dialog is used directly as the column count, and it is
     * also saved.
     */
    private void showListStyleDialog() {
        // 列表样式圈选
        HomeListStyleDialog.newInstance().setOnListTypeClickListener((clickedPosition) -> {
            this.applyListStyle(clickedPosition);
        }).show(this.getChildFragmentManager(), "list_style");
    }

    /**
     * Replaces the grid's layout manager and swaps its spacing decoration. For example, 4 columns
     * get spacing 16 and 2 columns get 10.
     */
    private void applyColumns(int spanCount) {
        // 列表排列几个一排
        int spacing = this.spacingForColumns(spanCount);
        this.rcyPhone.setLayoutManager(new GridLayoutManager(this.getContext(), spanCount));
        if (this.itemDecoration != null) {
            this.rcyPhone.removeItemDecoration(this.itemDecoration);
        }

        this.itemDecoration = new SpaceItemDecoration(spacing, 2.0F);
        this.rcyPhone.addItemDecoration(this.itemDecoration);
    }

    /**
     * 3 or 4 columns give 16, and any other count, for example 2 or 5, gives 10.
     */
    private int spacingForColumns(int spanCount) {
        return spanCount != 3 && spanCount != 4 ? 10 : 16;
    }

    /**
     * Group chosen from the popup: the filter is set to that group's id. If the tapped group was
     * not checked yet, every check flag is cleared and only this group is checked. Tapping the
     * checked group leaves the flags as they are.
     */
    private void onGroupItemClick(BaseQuickAdapter adapter, View view, int position) {
        this.groupPopup.dismiss();
        this.selectedGroupId = this.groupList.get(position).getId();
        GroupRsps.DataBean group = this.groupAdapter.getData().get(position);
        if (!group.check) {
            Iterator iterator = this.groupList.iterator();

            while (iterator.hasNext()) {
                GroupRsps.DataBean item = (GroupRsps.DataBean) iterator.next();
                item.check = false;
            }

            group.check = true;
        }

        // Header becomes the group name and its count, for example a group name followed by "
        // (5)".
        this.tadNum.setText(this.groupList.get(position).getGroupName() + " (" + this.groupList.get(position).getDeviceNum() + ")");
        // The list is requested from page 1 for the new filter, while groups are not reloaded.
        this.requestPhones();
    }

    /**
     * Link types: 1 opens an in-app web page, passing the id when it is non-zero and otherwise the
     * link type as text. 2 opens the system browser, 5 opens purchase and 20 opens messages. Any
     * other type does nothing.
     */
    private void handleLink(int linkType, String url, int id) {
        // 处理指定链接
        switch (linkType) {
            case 1:
                // An empty url ends type 1 without opening anything.
                if (TextUtils.isEmpty(url)) {
                    return;
                }

                if (id == 0) {
                    LauncherArouterHelper.launchWeb(this.getString(R.string.details), url, String.valueOf(linkType));
                    break;
                }

                LauncherArouterHelper.launchWeb(this.getString(R.string.details), url, id);
                break;
            case 2:
                BrowserUtils.openUrl(this.getContext(), url);
                break;
            case 5:
                ActivityNavigator.startYunPhonePay(this.getContext());
                break;
            case 20:
                LauncherArouterHelper.launcherMessage();
        }

    }

    /**
     * Also sets previewSkipped, so the next successful preview frame is dropped. The payload is
     * parsed from its string form, so "42" updates device 42.
     */
    private void onDeviceRestart(Object object) {
        // 设备重启
        this.previewSkipped = true;
        this.updateDeviceStatus(true, Integer.parseInt(object.toString()));
    }

    private void onDeviceStopped(Object object) {
        // 设备停止
        this.updateDeviceStatus(false, Integer.parseInt(object.toString()));
    }

    /**
     * For example, the payload "3,8" updates devices 3 and 8 with restart statuses.
     */
    private void onDevicesRestart(Object objects) {
        // 批量重启
        this.updateDeviceStatuses(true, String.valueOf(objects).split(","));
    }

    private void onDevicesStopped(Object objects) {
        // 批量停止
        this.updateDeviceStatuses(false, String.valueOf(objects).split(","));
    }

    /**
     * Types 1, 2 and 5 reload the list and keep the current group. Types 0, 3 and 4 reset the
     * filter to all devices and reload both the list and the groups. Any other type is only
     * logged.
     */
    private void onRefreshEvent(Object payload) {
        int type = Integer.parseInt(payload.toString());
        Log.i("HomeFragment", "REFRESH_YUN_LIST \uff1a" + type);
        if (type != 1 && type != 2 && type != 5) {
            if (type == 4 || type == 0 || type == 3) {
                selectedGroupId = -1;
                requestPhones();
                getViewModel().loadGroupList("");
            }
        } else {
            this.requestPhones();
        }

    }

    @Override
    public void initObserver() {
        // Phone list: completion ends the pull indicator. Success and empty both go to
        // updatePhones, with null for empty. A failure ends the refresh as failed, and an error is
        // only logged.
        this.getViewModel().getPhoneLiveData().observeState(this, new CallbackStateLiveData.StateCallback<PhoneRsp>() {
            @Override
            public void onComplete() {
                if (refresh != null) {
                    refresh.finishRefresh();
                }
            }

            @Override
            public void onSuccess(PhoneRsp data) {
                updatePhones(data);
            }

            @Override
            public void onEmpty() {
                updatePhones(null);
            }

            @Override
            public void onFailed(final Integer errorCode, final String errorMsg) {
                onPhoneError(String.valueOf(errorCode), errorMsg);
                Log.i("HomeFragment", "获取云手机出错code=" + errorCode + ";" + errorMsg);
            }

            @Override
            public void onError(final Throwable error) {
                Log.i("HomeFragment", "获取云手机出错error" + error.getMessage());
            }
        });


        // Groups: success and empty go to updateGroups, with null for empty. Failures are only
        // logged, so the current groups stay in place.
        this.getViewModel().getGroupLiveData().observeState(this, new CallbackStateLiveData.StateCallback<List<GroupRsps.DataBean>>() {

            @Override
            public void onComplete() {
                StateLiveDataHelper.hideLoading(this);
            }

            @Override
            public void onSuccess(List<GroupRsps.DataBean> data) {
                updateGroups(data);
            }

            @Override
            public void onEmpty() {
                updateGroups(null);
            }

            @Override
            public void onFailed(final Integer errorCode, final String errorMsg) {
                Log.i("HomeFragment", "获取分组出错code=" + errorCode + ";" + errorMsg);
            }

            @Override
            public void onError(final Throwable error) {
                Log.i("HomeFragment", "获取分组出错error" + error.getMessage());

            }
        });
        // Sale info updates the buy-user count shown on the guide card.
        this.getViewModel().getSaleInfoLiveData().observeState(this, new CallbackStateLiveData.StateCallback<SaleInfo>() {

            @Override
            public void onComplete() {
                StateLiveDataHelper.hideLoading(this);
            }

            @Override
            public void onSuccess(SaleInfo data) {
                updateSaleInfo(data);
            }

            @Override
            public void onEmpty() {
                StateLiveDataHelper.hideLoading(this);
            }

            @Override
            public void onFailed(final Integer errorCode, final String errorMsg) {
                StateLiveDataHelper.showErrorMessage(this, errorCode, errorMsg);
            }

            @Override
            public void onError(final Throwable error) {
                StateLiveDataHelper.showError(this, error);
            }
        });
        // Price results are observed for loading and error handling only; a successful result is
        // not used.
        this.getViewModel().getYunPPLiveData().observeState(this, new CallbackStateLiveData.StateCallback<List<YunPhonePriceBean>>() {

            @Override
            public void onComplete() {
                StateLiveDataHelper.hideLoading(this);
            }

            @Override
            public void onSuccess(List<YunPhonePriceBean> data) {

            }

            @Override
            public void onEmpty() {
                StateLiveDataHelper.hideLoading(this);
            }

            @Override
            public void onFailed(final Integer errorCode, final String errorMsg) {
                StateLiveDataHelper.showErrorMessage(this, errorCode, errorMsg);
            }

            @Override
            public void onError(final Throwable error) {
                StateLiveDataHelper.showError(this, error);
            }
        });
        // Purchase results are observed for loading and error handling only. A failed call shows
        // the server's message as a toast.
        this.getViewModel().getPhoneBuyLiveData().observeState(this, new CallbackStateLiveData.StateCallback<YunPhonePayBean>() {

            @Override
            public void onComplete() {
                StateLiveDataHelper.hideLoading(this);
            }

            @Override
            public void onSuccess(YunPhonePayBean data) {

            }

            @Override
            public void onEmpty() {
                StateLiveDataHelper.hideLoading(this);
            }

            @Override
            public void onFailed(final Integer errorCode, final String errorMsg) {
                showToast(HomeFragment.this, errorMsg);
            }

            @Override
            public void onError(final Throwable error) {
                StateLiveDataHelper.showError(this, error);
            }
        });
        // Notice cards go to showNoticeDialog, which decides whether to show one today.
        this.getViewModel().getCardListLiveData().observeState(this, new CallbackStateLiveData.StateCallback<List<CardRsp>>() {

            @Override
            public void onComplete() {
                StateLiveDataHelper.hideLoading(this);
            }

            @Override
            public void onSuccess(List<CardRsp> data) {
                showNoticeDialog(data);
            }

            @Override
            public void onEmpty() {
                StateLiveDataHelper.hideLoading(this);
            }

            @Override
            public void onFailed(final Integer errorCode, final String errorMsg) {
                StateLiveDataHelper.showErrorMessage(this, errorCode, errorMsg);
            }

            @Override
            public void onError(final Throwable error) {
                StateLiveDataHelper.showError(this, error);
            }
        });
        // Only the first system message is shown, and an empty or null list shows nothing.
        this.getViewModel().getSysMsgLiveData().observeState(this, new CallbackStateLiveData.StateCallback<List<MessageInfo>>() {

            @Override
            public void onComplete() {
                StateLiveDataHelper.hideLoading(this);
            }

            @Override
            public void onSuccess(List<MessageInfo> data) {
                if (data != null && !data.isEmpty()) {
                    showSysMsgDialog(data.get(0));
                }
            }

            @Override
            public void onEmpty() {
                StateLiveDataHelper.hideLoading(this);
            }

            @Override
            public void onFailed(final Integer errorCode, final String errorMsg) {
                StateLiveDataHelper.showErrorMessage(this, errorCode, errorMsg);
            }

            @Override
            public void onError(final Throwable error) {
                StateLiveDataHelper.showError(this, error);
            }
        });


        // EventBus subscriptions are made here, so they start together with the live-data
        // observers.
        this.subscribeEvents();
    }

    /**
     * File transfer results from the SDK are not used by this screen.
     */
    @Override
    public void OnTransferFileResult(String path, int code, String message, int progress, String extra) {
    }

    /**
     * Only code 1000 frames are drawn. Frames are ignored until a card has been tapped, and one
     * frame is dropped after a restart event. The IP and port give the card position, and that
     * card's img view is fetched. Drawing goes through runOnUiThread, so the view work runs on the
     * main thread whichever thread delivered the frame.
     */
    @Override
    public void OnPreViewResult(String ip, int port, int code, ByteBuffer byteBuffer) {
        Log.i("HomeFragment", "OnPreViewResult : " + ip + "---" + port + "---" + code + "," + this.clickSource + "," + this.previewSkipped);
        if (code == 1000) {
            if (this.clickSource == -1) {
                return;
            }

            if (this.previewSkipped) {
                this.previewSkipped = false;
                return;
            }

            BaseDisposable adapter;
            RecyclerView recyclerView;
            if (this.clickSource == 1) {
                adapter = this.listAdapter;
                recyclerView = this.rcyPhone;
            } else {
                adapter = this.pickerAdapter;
                recyclerView = this.pickerPhone;
            }

            List data = adapter.getData();
            int position = this.findPositionByAddress(ip, port, data);
            ImageView imageView = (ImageView) adapter.getViewByPosition(recyclerView, position, R.id.img);
            // Nothing is drawn when no img view came back, the data is null or the fragment has no
            // activity.
            if (imageView != null && data != null && this.getActivity() != null) {
                this.getActivity().runOnUiThread(() -> {
                    this.showPreviewImage(byteBuffer, data, position, imageView);
                });
            }
        }

    }

    // region 刷新间隔
    public boolean isRefreshAllowed(){
        // With a result stamped at time t, a pull at t+2999 ms returns false and one at t+3000 ms
        // returns true.
        long currentTime = System.currentTimeMillis();
        return currentTime - lastRefreshTime >= REFRESH_INTERVAL;
    }
    // endregion

    // region viewUpdate operations
    public void showNoticeDialog(List<CardRsp> cardRsps) {
        // Only the first card is considered, only of type FULL, and at most once per calendar day.
        // The last shown date is stored as yyyy-MM-dd, and the dialog appears when no date is
        // stored or the stored date differs from today.
        if (cardRsps != null && cardRsps.size() != 0) {
            CardRsp cardRsp = cardRsps.get(0);
            if (cardRsp.type.equals("FULL")) {
                NoticeDialog noticeDialog = new NoticeDialog(this.getActivity());
                noticeDialog.setCardRsp(cardRsp);
                noticeDialog.setOnImgClickListener((clickedRsp) -> {
                    onNoticeImageClick(noticeDialog, clickedRsp);
                });
                String lastTime = KeyValueStore.getInstance().getString("key_ad_show_notice_time");
                String currentTime = DateUtils.formatTimestamp(System.currentTimeMillis(), "yyyy-MM-dd");
                if (TextUtils.isEmpty(lastTime)) {
                    KeyValueStore.getInstance().putString("key_ad_show_notice_time", currentTime);
                    noticeDialog.show();
                } else if (!lastTime.equals(currentTime)) {
                    KeyValueStore.getInstance().putString("key_ad_show_notice_time", currentTime);
                    noticeDialog.show();
                }
            }

        }
    }

    /**
     * Copies the buy-user count onto the shared guide card and redraws both adapters, because that
     * card may sit in either one.
     */
    public void updateSaleInfo(SaleInfo saleInfo) {
        this.buyUsers = saleInfo.buyUsers;
        if (this.guideRecord != null) {
            this.guideRecord.buyUsers = this.buyUsers;
            this.pickerAdapter.notifyDataSetChanged();
            this.listAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Rebuilds groupList in place: a synthetic all-devices entry (id -1) at index 0, then the
     * server's groups. The entry whose id equals selectedGroupId is checked and written to the
     * header.
     */
    public void updateGroups(final List<GroupRsps.DataBean> groups) {
        if (groups != null && groups.size() != 0) {
            this.dropdown.setVisibility(View.VISIBLE);
            this.groupList.clear();
            this.allGroup = new GroupRsps.DataBean();
            this.allGroup.setGroupName(this.getString(R.string.all_device2));
            this.allGroup.setId(-1);
            // Uses whatever totalDevices holds now. If groups arrive before the phone list,
            // updatePhones later corrects index 0's count.
            this.allGroup.setDeviceNum(this.totalDevices);
            this.groupList.add(this.allGroup);
            this.groupList.addAll(groups);
            Iterator iterator = this.groupList.iterator();

            while (iterator.hasNext()) {
                GroupRsps.DataBean group = (GroupRsps.DataBean) iterator.next();
                if (this.selectedGroupId == group.getId()) {
                    group.check = true;
                    this.tadNum.setText(group.getGroupName() + " (" + group.getDeviceNum() + ")");
                }
            }
        } else {
            // Emptying the list also stops onViewClicked from opening the group popup.
            this.dropdown.setVisibility(View.GONE);
            this.groupList.clear();
        }


    }

    /**
     * Handles one page of phone results. Page 1 replaces the data of whichever view fits the
     * count, and later pages are appended to the grid. The shared guide card is appended after
     * each page's records.
     */
    public void updatePhones(PhoneRsp phoneRsp) {
        // Stamped before anything else, so even an empty result restarts the REFRESH_INTERVAL
        // window.
        this.lastRefreshTime = System.currentTimeMillis();
        this.refresh.finishRefresh();
        if (phoneRsp != null && phoneRsp.records.size() != 0) {
            this.setBuyVisibility(View.VISIBLE);
            // Measured before the guide card is added, so 4 records give recordCount 4 while the
            // adapter receives 5 items.
            this.recordCount = phoneRsp.records.size();
            // Totals and the all-devices count are only trusted while no group filter is applied.
            if (this.selectedGroupId == -1) {
                this.totalDevices = phoneRsp.total;
                this.tadNum.setText(this.getString(R.string.all_device2) + " (" + phoneRsp.total + ")");
                if (this.groupList.size() > 0) {
                    this.groupList.get(0).setDeviceNum(this.totalDevices);
                }
            }

            if (this.pageIndex == 1) {
                if (this.recordCount > AppConstants.gridThreshold) {
                    this.pickerPhone.setVisibility(View.GONE);
                    this.rcyPhone.setVisibility(View.VISIBLE);
                    // Adding at index recordCount puts the guide card at the end, for example at
                    // index 4 after 4 records.
                    phoneRsp.records.add(this.recordCount, this.guideRecord);
                    this.listAdapter.setNewData(phoneRsp.records);
                } else {
                    this.pickerPhone.setVisibility(View.VISIBLE);
                    this.rcyPhone.setVisibility(View.GONE);
                    phoneRsp.records.add(this.recordCount, this.guideRecord);
                    this.pickerAdapter.setNewData(phoneRsp.records);
                }
            } else {
                // Removes the guide card that the previous page left at the end. With pageSize 100
                // and pageIndex 2, that card sits at index 100, right after page 1's 100 records.
                this.listAdapter.remove(this.pageSize * (this.pageIndex - 1));
                phoneRsp.records.add(this.recordCount, this.guideRecord);
                this.listAdapter.addData(phoneRsp.records);
            }

            // A short page ends paging, for example 37 records when pageSize is 100. A full page
            // lets the next load-more happen.
            if (this.recordCount < this.pageSize) {
                this.listAdapter.loadMoreEnd(true);
            } else {
                this.listAdapter.loadMoreComplete();
            }
        } else {
            this.recordCount = 0;
            // The timer is stopped only when no device has been counted, so an empty filtered
            // group keeps auto refresh running.
            if (this.totalDevices == 0) {
                this.stopAutoRefresh();
            }

            this.listAdapter.loadMoreEnd(true);
            // The guide list replaces the screen only for an empty first page. An empty later page
            // just ends paging.
            if (this.pageIndex == 1) {
                this.showGuideList();
            }
        }


    }

    /**
     * Ends the pull indicator with the failure flag. The caller only logs the code and message.
     */
    public void onPhoneError(String state, String message) {
        // 云手机异常处理
        this.refresh.finishRefresh(false);

    }

    /**
     * Loads sale info and the CPH/FULL notice cards, and loads system messages only for VIP users.
     * It then triggers load-more on the refresh layout and reloads the list and groups.
     */
    @Override
    public void onRefresh() {
        // 初始化首页
        this.getViewModel().loadSaleInfo();
        this.getViewModel().loadCardList("CPH", "FULL");
        if (LoginFacade.getInstance().isVip()) {
            this.getViewModel().loadMySysMsg();
        }

        if (this.refresh != null) {
            this.refresh.autoLoadMore();
        }

        this.refreshAll();
    }

    /**
     * The dialog's detail button is passed to onMessageDetail, which follows the message link.
     */
    public void showSysMsgDialog(MessageInfo messageInfo) {
        // 消息弹框
        SysMsgDialog sysMsgDialog = new SysMsgDialog(this.getContext());
        sysMsgDialog.setMessageInfo(messageInfo);
        sysMsgDialog.setOnDetailListener((info) -> {
            onMessageDetail(info);
        });
        sysMsgDialog.show();
    }

    /**
     * Returns early when the host activity is finishing, so no dialog is attached to a closing
     * screen.
     */
    public void showPurchaseDialog() {
        if (this.getActivity().isFinishing()) {
            return;
        }
        SelectDialog dialog = (new SelectDialog()).setContent(this.getString(R.string.tip)).setTitle(this.getString(R.string.content_lack_yun_phone)).setLeftButtonText(this.getString(R.string.cancel)).setRightButtonText(this.getString(R.string.purchase)).setRightListener((view) -> {
            this.onPurchaseClick(view);
        });
        dialog.show(this.getChildFragmentManager(), this.getFragmentTag());
    }

    /**
     * Builds a two-card carousel: a new guide with cardPosition 0 at index 0, followed by the
     * shared guideRecord with cardPosition 1. onPickerItemClick opens the newbie offer for the
     * first card and purchase for the second.
     */
    public void showGuideList() {
        this.guideList.clear();
        this.guideList.add(this.guideRecord);
        PhoneRsp.RecordsBean guide = new PhoneRsp.RecordsBean();
        guide.isGuide = true;
        guide.cardPosition = 0;
        // Inserted at the front after guideRecord was added, which gives the order new guide
        // first, shared guide second.
        this.guideList.add(0, guide);
        this.setBuyVisibility(View.GONE);
        this.pickerPhone.setVisibility(View.VISIBLE);
        this.rcyPhone.setVisibility(View.GONE);
        this.pickerAdapter.setNewData(this.guideList);
    }

    // endregion

    @Override
    public int getLayoutId() {
        return R.layout.act_new_yun_phone;
    }

    /**
     * Creates the shared guide card before any result can arrive to append it, builds both
     * adapters with their listeners, and registers the SDK callback that onDestroy removes.
     */
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The refresh layout's own load-more stays off, and paging runs through the grid adapter's
        // load-more listener instead.
        this.refresh.setEnableLoadMore(false);
        BrireRiaSdkApi.instance().AddBSCallBack(this);
        this.guideRecord = new PhoneRsp.RecordsBean();
        this.guideRecord.isGuide = true;
        this.guideRecord.cardPosition = 1;
        this.pickerAdapter = new PhoneViewAdapter();
        this.pickerPhone.setSlideOnFling(false);
        this.pickerPhone.setAdapter(this.pickerAdapter);
        this.pickerPhone.setHasFixedSize(true);
        // Cards away from the centre are scaled down to 90 percent.
        this.pickerPhone.setItemTransformer(new com.yarolegovich.discretescrollview.transform.ScaleTransformer.Builder().setMinScale(0.9F).build());
        this.pickerPhone.addOnItemChangedListener((holder, position) -> {
            this.onPickerItemChanged(holder, position);
        });
        this.pickerAdapter.setEmptyView(R.layout.empty_yun_phone_list, this.pickerPhone);
        this.listAdapter = new PhoneListAdapter();
        this.rcyPhone.setAdapter(this.listAdapter);
        // The saved column count defaults to 3 when applyListStyle has never stored one.
        int sudoku = KeyValueStore.getInstance().getInt("ld_sudoku", 3);
        this.applyColumns(sudoku);
        this.listAdapter.setEmptyView(R.layout.empty_yun_phone_list, this.rcyPhone);
        this.listAdapter.setOnItemClickListener((adapter, view, position) -> {
            this.onListItemClick(adapter, view, position);
        });
        this.rcyPhone.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Auto refresh restarts only when the list was scrolling before, and any other
                // state stops it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (HomeFragment.isScrolling(HomeFragment.this)) {
                        // Auto refresh is restarted with delay 10 only after a real scroll ends,
                        // and image loading resumes at the same time.
                        HomeFragment.this.startAutoRefresh(10L);
                        if (HomeFragment.this.getContext() != null) {
                            // 恢复图片加载请求
                            com.bumptech.glide.Glide.with(HomeFragment.this.getContext()).resumeRequests();
                        }
                    }

                    HomeFragment.setScrolling(HomeFragment.this, false);
                } else {
                    HomeFragment.setScrolling(HomeFragment.this, true);
                    HomeFragment.this.stopAutoRefresh();
                    if (HomeFragment.this.getContext() != null) {
                        // 暂停图片加载请求
                        com.bumptech.glide.Glide.with(HomeFragment.this.getContext()).pauseRequests();
                    }
                }

            }
        });

        this.listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            this.onListChildClick(adapter, view, position);
        });
        // Load-more is bound to the grid, so it fires when the grid reaches its end.
        this.listAdapter.setOnLoadMoreListener(() -> {
            this.loadMorePhones();
        }, this.rcyPhone);
        this.refresh.setOnRefreshListener((layout) -> {
            this.onRefreshRequested(layout);
        });
        this.pickerAdapter.setOnItemClickListener((adapter, view, position) -> {
            this.onPickerItemClick(adapter, view, position);
        });
        this.pickerAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            this.onPickerChildClick(adapter, view, position);
        });

    }


    /**
     * Releases what this screen holds: the adapters' disposables, the group and sudoku lists, the
     * static selectedRecord and the SDK callback registration.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.listAdapter.clearDisposables();
        this.pickerAdapter.clearDisposables();
        if (this.sudokuList != null) {
            this.sudokuList.clear();
        }

        if (this.groupList != null) {
            this.groupList.clear();
        }

        // Clearing the static field stops it from keeping a record alive after the fragment is
        // gone.
        if (selectedRecord != null) {
            selectedRecord = null;
        }

        BrireRiaSdkApi.instance().RemoveBSCallBack(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto refresh runs only while the fragment is resumed.
        this.stopAutoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Delay 1 after a DDYun preview and 10 otherwise. The flag is consumed, so it affects only
        // one resume.
        this.startAutoRefresh(this.ddYunPending ? 1L : 10L);
        if (this.ddYunPending) {
            this.ddYunPending = false;
        }

    }

    /**
     * Handles clicks on the group tab, the menu, the refresh text and the buy button.
     */
    @OnClick({4985,
            5003, 5314, 4765})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The group popup opens only when groupList holds more than one entry, that is, at least
        // one real group besides the all-devices entry.
        if (id == R.id.ll_tab) {
            // 分组
            if (this.guideList != null && this.groupList.size() != 0 && this.groupList.size() != 1) {
                this.showGroupPopup(view);
            }
        } else if (id == R.id.menu) {
            // 功能菜单
            this.showMenuPopup(view);
        } else if (id == R.id.tv_refresh) {
            // 刷新列表
            if (this.refresh != null) {
                this.refresh.autoRefresh();
            }
        } else if (id == R.id.buy) {
            // In grid mode the buy button opens device selection for renewal. In carousel mode it
            // renews the card currently centred, passing its card type, IP type, device id, mode 1
            // and alias.
            if (this.recordCount > AppConstants.gridThreshold) {
                ActivityNavigator.startSelectDeviceRenew(this.getContext());
            } else {
                if (this.pickerAdapter == null) {
                    return;
                }

                PhoneRsp.RecordsBean item = this.pickerAdapter.getItem(this.pickerPhone.getCurrentItem());
                if (item == null) {
                    return;
                }

                ActivityNavigator.startRenew(this.getContext(), item.cardType, item.ipVipType, String.valueOf(item.deviceId), 1, item.alias);
            }
        }

    }

    /**
     * The first tick comes after initialDelay, then one every 30 in TimerUtil's unit, and each
     * tick calls onAutoRefresh.
     */
    public void startAutoRefresh(long initialDelay) {
        // 开始定时刷新
        this.refreshTimer = TimerUtil.interval(initialDelay, 30L, () -> {
            this.onAutoRefresh();
        });
    }

    public void stopAutoRefresh() {
        // 停止定时刷新
        TimerUtil.cancel(this.refreshTimer);
    }

    /**
     * Returns the bound root layout as this screen's root view.
     */
    @Override
    @Nullable
    public View getRootView() {
        return this.root;
    }

}
