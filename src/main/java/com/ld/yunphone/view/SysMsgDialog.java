/*
 * A full-width, centred dialog that shows one MessageInfo's text in a scrollable TextView, with a
 * close icon and a see button. setMessageInfo must be called before the dialog is first shown,
 * because onCreate binds the views and fills them only once. The see button dismisses the dialog
 * and, if a DetailListener is set, hands it the same message.
 */
package com.ld.yunphone.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ld.common.bean.MessageInfo;
import com.ld.yunphone.R;

public class SysMsgDialog extends Dialog {

    @BindView(R.id.tv_content)
    public TextView tv_content;
    @BindView(R.id.tv_see)
    public TextView tv_see;
    @BindView(R.id.iv_close)
    public ImageView iv_close;
    private MessageInfo messageInfo;

    public SysMsgDialog(@NonNull Context context) {
        super(context, R.style.SelectStyle);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onSeeClick(View view) {
        dismiss();
        // The listener runs after dismiss and is skipped when either the listener or the message
        // is null.
        if (detailListener != null && messageInfo != null) {
            detailListener.onDetail(messageInfo);
        }
    }

    public void initViews() {
        iv_close.setOnClickListener(view -> onCloseClick(view));
        String content = "";
        // A null message or an empty msgContent leaves the text empty rather than showing null.
        if (messageInfo != null && !TextUtils.isEmpty(messageInfo.msgContent)) {
            content = messageInfo.msgContent;
        }
        tv_content.setText(content);
        // Lets long content scroll inside the TextView instead of growing the dialog past its
        // wrap-content height.
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        tv_see.setOnClickListener(view -> onSeeClick(view));
    }

    public void setMessageInfo(MessageInfo messageInfo) {
        this.messageInfo = messageInfo;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which is why it sits between super.onCreate and the
        // layout call.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = super.getWindow();
        if (window != null) {
            View view = window.getDecorView();
            // Clearing the decor padding lets the MATCH_PARENT width reach the screen edges.
            view.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
        }
        setContentView(R.layout.dialog_sys_msg);
        // Fills the @BindView fields. initViews dereferences them, so it has to follow this call.
        ButterKnife.bind(this);
        initViews();
    }

    private DetailListener detailListener;

    public void setOnDetailListener(DetailListener detailListener) {
        this.detailListener = detailListener;
    }


    public interface DetailListener {
        void onDetail(MessageInfo messageInfo);
    }

}
