/*
 * A popup 260 dp wide that lists phone records in a RecyclerView, leaving out the record that
 * matches the popup's own order id or phone id. It also has a button that toggles between show and
 * hide virtual key labels. setPhones filters the records into the adapter created in initView, so
 * it needs initView to have run first. Row clicks go to the DeviceClickListener and button clicks
 * go to the ViewClickListener, and dismissAndClear drops both.
 */
package app.ui.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ld.common.bean.PhoneRsp;
import com.ld.yunphone.R;
import com.ld.yunphone.adapter.PhoneListSimpleAdapter;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.List;

import app.common.util.ScreenUtils;
import app.widget.popup.BasePopup;

public class PhoneListPopup extends BasePopup<PhoneListPopup> {
    /**
     * Only one of orderId and phoneId decides the filter: a non-empty phoneId takes precedence in
     * setPhones, and otherwise orderId is compared.
     */
    private long orderId;
    private String phoneId;
    private PhoneListSimpleAdapter adapter;
    private RecyclerView recyclerView;
    private Context context;
    private DeviceClickListener deviceClickListener;
    /**
     * Picks the button's first label when set before initView, then flips on each toggle.
     */
    private boolean virtualKeyShown;
    private ViewClickListener viewClickListener;

    public interface DeviceClickListener {
        void onDeviceClick(PhoneRsp.RecordsBean recordsBean);
    }
    public interface ViewClickListener {
        void onViewClick(View v);
    }

    public PhoneListPopup(Context context, long orderId, String phoneId) {
        this.orderId = orderId;
        this.phoneId = phoneId;
        this.context = context;
        setContext(context);
    }

    /**
     * The phone id is empty here, so setPhones filters by order id.
     */
    public static PhoneListPopup createWithOrderId(Context context, long orderId) {
        return new PhoneListPopup(context, orderId, "");
    }

    /**
     * A non-empty phoneId wins in setPhones, so the 0 order id is ignored. An empty phoneId would
     * instead drop records whose orderId is 0.
     */
    public static PhoneListPopup createWithPhoneId(Context context, String phoneId) {
        return new PhoneListPopup(context, 0, phoneId);
    }

    /**
     * Does nothing when the popup is not showing, so both listeners stay set if it is called on a
     * hidden popup.
     */
    public void dismissAndClear() {
        if (isShowing()) {
            dismiss();
            if (viewClickListener != null) {
                viewClickListener = null;
            }
            if (deviceClickListener != null) {
                deviceClickListener = null;
            }
        }
    }

    @Override
    public void setupPopup() {
        // Width is 260 dp converted to pixels with the content view's context, and height fills
        // the parent.
        setContentView(R.layout.pop_phone_list, ScreenUtils.dp2px(getContentView().getContext(),260), ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideDismissEnabled(true);
    }

    @Override
    public void initView(View v, PhoneListPopup popup) {
        recyclerView = v.findViewById(R.id.phone_rv);
        RTextView keyboard = v.findViewById(R.id.keyboard);
        adapter = new PhoneListSimpleAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        // While virtualKeyShown is true, the button offers to hide the keys; otherwise it offers
        // to show them.
        if (virtualKeyShown) {
            keyboard.setText(getContentView().getContext().getString(R.string.hide_virtual_key));
        } else
            keyboard.setText(getContentView().getContext().getString(R.string.show_virtual_key));
        keyboard.setOnClickListener(v1 -> onKeyboardToggle(keyboard, v1));
        adapter.setOnItemClickListener((a, v1, p) -> onItemClick(a, v1, p));
    }

    /**
     * The label is switched to the opposite of the current state before the flag flips, then the
     * listener is told. viewClickListener must be set, or this call throws.
     */
    private void onKeyboardToggle(RTextView keyboard, View v) {
        if (virtualKeyShown) {
            keyboard.setText(getContentView().getContext().getString(R.string.show_virtual_key));
        } else {
            keyboard.setText(getContentView().getContext().getString(R.string.hide_virtual_key));
        }
        virtualKeyShown = !virtualKeyShown;
        viewClickListener.onViewClick(v);
    }

    /**
     * The position indexes the adapter's current data, which is the filtered list from
     * setPhones. A device click listener must be set.
     */
    private void onItemClick(BaseQuickAdapter a, View v, int position) {
        PhoneRsp.RecordsBean data = (PhoneRsp.RecordsBean) adapter.getData().get(position);
        deviceClickListener.onDeviceClick(data);
    }

    public PhoneListPopup setPhones(PhoneRsp data) {
        // Null data, null records or an empty list leave the adapter's current data unchanged
        // rather than clearing it.
        if (data != null && data.records != null && data.records.size() > 0) {
            List<PhoneRsp.RecordsBean> filtered = new ArrayList<>();
            for (PhoneRsp.RecordsBean record : data.records) {
                // For example, with phoneId "p2" and records p1, p2, p3, the list becomes p1, p3.
                // With an empty phoneId and orderId 7, every record with orderId 7 is dropped.
                if (!TextUtils.isEmpty(phoneId)) {
                    if (!phoneId.equals(record.phoneId)) {
                        filtered.add(record);
                    }
                }else {
                    if (record.orderId != orderId) {
                        filtered.add(record);
                    }
                }
            }
            adapter.setNewData(filtered);
        }
        // Returns this so setPhones can be chained after a factory call.
        return this;
    }

    public void setDeviceClickListener(DeviceClickListener deviceClickListener) {
        this.deviceClickListener = deviceClickListener;
    }

    public void setViewClickListener(ViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    public void setVirtualKeyShown(boolean shown) {
        this.virtualKeyShown = shown;
    }
}
