/*
 * A full-screen popup with a dimmed background, built on BasePopup, that shows a guide with two
 * buttons. setupPopup supplies the layout and initView binds both buttons to onButtonClick. That
 * handler stores "guide_state" as "1" in KeyValueStore, dismisses the popup and then forwards the
 * clicked view to an optional listener.
 */
package app.ui.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ld.yunphone.R;
import com.ld.yunphone.view.NewPhoneLeftDialog;

import app.common.util.KeyValueStore;
import app.widget.popup.BasePopup;

public class GuidePopup extends BasePopup<GuidePopup> {
    public TextView courseButton;
    public TextView closeButton;

    private NewPhoneLeftDialog.OnViewClickListener clickListener;
    public GuidePopup(@NonNull Context context) {
        setContext(context);
    }

    @Override
    public void initView(View v, GuidePopup popup) {
        courseButton = v.findViewById(R.id.tv_course);
        closeButton = v.findViewById(R.id.tv_close);
        courseButton.setOnClickListener(this::onButtonClick);
        closeButton.setOnClickListener(this::onButtonClick);
    }

    /**
     * Both buttons share this handler, so the state is stored whichever one is pressed. The
     * listener receives the clicked view and can tell the two apart by id; if no listener was set,
     * only the store and dismiss happen.
     */
    public void onButtonClick(View v) {
        // Remember that the guide has been shown
        KeyValueStore.getInstance().putString("guide_state", "1");
        dismiss();

        if (clickListener != null) {
            clickListener.onViewClick(v);
        }
    }


    @Override
    public void setupPopup() {
        setContentView(R.layout.pop_new_guide, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideDismissEnabled(true);
        setDimBackground(true);
    }

    public void setClickListener(NewPhoneLeftDialog.OnViewClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
