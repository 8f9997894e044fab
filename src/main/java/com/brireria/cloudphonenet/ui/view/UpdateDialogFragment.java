/*
 * A no-title dialog fragment that shows an UpdateRsp's version name and change text. The response
 * travels through fragment arguments. Views are looked up in onViewCreated and filled in
 * onActivityCreated, so binding always finds them. Back and outside taps cannot close it. Every
 * button tap reports to the optional listener and then dismisses; confirming also opens the app
 * market.
 */
package com.brireria.cloudphonenet.ui.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.ld.common.bean.UpdateRsp;
import com.brireria.cloudphonenet.R;
import com.ruffian.library.widget.RTextView;

import app.common.util.BrowserUtils;

/**
 * 版本更新
 *
 */
public class UpdateDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Stays null until bindData reads it from the arguments.
     */
    private UpdateRsp updateRsp;
    private TextView updateInfoView;
    private TextView titleView;
    private RTextView confirmButton;
    private ImageView closeIcon;
    private OnUpdateClickListener updateListener;
    private TextView ignoreView;

    /**
     * When updateRsp is null no arguments are set, so bindData returns early and the layout keeps
     * its own default texts.
     */
    public static UpdateDialogFragment newInstance(UpdateRsp updateRsp) {
        UpdateDialogFragment fragment = new UpdateDialogFragment();
        if (updateRsp != null) {
            Bundle args = new Bundle();
            args.putSerializable("skip_key_data", updateRsp);
            fragment.setArguments(args);
        }
        return fragment;
    }

    /**
     * Called from onActivityCreated, which comes after onViewCreated, so the views set up by
     * initViews exist by now.
     */
    private void bindData(){
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        updateRsp = (UpdateRsp) args.getSerializable("skip_key_data");
        // The title is the first string resource, the version name, the second string resource and
        // a full-width question mark, joined with single spaces.
        titleView.setText(getString(R.string.update_to_whether) + " " + updateRsp.version_name + " " + getString(R.string.version) + "？");
        updateInfoView.setText(updateRsp.update_content);

        // When app_update_mode is 2 the close icon is hidden, leaving only the confirm and ignore
        // views to leave the dialog.
        if (updateRsp.app_update_mode == 2) {
            closeIcon.setVisibility(View.GONE);
        }
    }

    private void setListeners() {
        confirmButton.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
        ignoreView.setOnClickListener(this);
    }

    /**
     * These view IDs must exist in lib_update_app_dialog, because the listeners are attached right
     * after the lookups.
     */
    private void initViews(View contentView) {
        updateInfoView = contentView.findViewById(R.id.tv_update_info);
        titleView = contentView.findViewById(R.id.tv_title);
        confirmButton = contentView.findViewById(R.id.btn_ok);
        closeIcon = contentView.findViewById(R.id.iv_close);
        ignoreView = contentView.findViewById(R.id.tv_ignore);
        setListeners();
    }

    public UpdateDialogFragment setOnUpdateClickListener(OnUpdateClickListener updateListener) {
        this.updateListener = updateListener;
        return this;
    }

    public interface OnUpdateClickListener {
        void onConfirm();

        void onCancel();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindData();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_ok) {
            if (updateListener != null) { // 向外抛出更新接口
                updateListener.onConfirm();
            }
            // The listener hears onConfirm before the market is opened.
            BrowserUtils.openMarket(getContext());
        } else {
            // close or ignore
            if (updateListener != null) { // 向外抛出更新接口
                updateListener.onCancel();
            }
        }
        // Every click ends in dismiss, and the listener hears each click once.
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it is called in
        // onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.UpdateAppDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lib_update_app_dialog, container);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        getDialog().setCanceledOnTouchOutside(false);//点击外部不可让其消失
        getDialog().setCancelable(false); //点击返回按钮时不可让其消失
        Window window = getDialog().getWindow();

        if (window != null) {
            View decorView = window.getDecorView();
            // Clearing the decor padding lets the MATCH_PARENT width below reach the screen edges.
            decorView.setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A destroyed manager means the dialog is silently not shown.
        if (manager.isDestroyed()) {
            return;
        }
        // Any exception thrown by super.show is caught and dropped, so a failed show leaves no
        // dialog and gives the caller no error.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
        }
    }
}
