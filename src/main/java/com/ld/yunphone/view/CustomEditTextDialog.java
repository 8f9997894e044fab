/*
 * Dialog with a title, a single text field limited to 16 characters, and cancel and confirm
 * buttons. The setters store title, hint and initial text, and initViews copies them into the
 * views during onCreate, so they must be set before the dialog is first shown. withTitle,
 * setOnCanlceListener and setOnSureListener use the bound views, so they work only after onCreate.
 * Confirm passes the field's text to the SureListener, and cancel closes the dialog.
 */
package com.ld.yunphone.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ld.yunphone.R;
import com.ruffian.library.widget.REditText;

import app.util.ext.ToastUtils;

public class CustomEditTextDialog extends Dialog{

    private Context context;
    public CustomEditTextDialog(@NonNull Context context) {
        super(context, R.style.SelectStyle);
        this.context = context;
    }

    public SureListener sureListener;
    public String titleText;
    public String hintText;
    public String contentText;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.edittext)
    public REditText editText;
    @BindView(R.id.dialog_confirm_cancle)
    public TextView btnCancle;
    @BindView(R.id.dialog_confirm_sure)
    public TextView btnSure;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView below, since a window feature cannot be requested once
        // content is set.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = super.getWindow();
        if (window != null) {
            // Zero decor padding with a MATCH_PARENT width lets the dialog span the full screen
            // width, and its wrap-content height is centred.
            window.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams lp = window.getAttributes();

            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }

        setContentView(R.layout.edit_dialog);
        // Binds the @BindView fields from the dialog's window, so the views are null until this
        // runs.
        ButterKnife.bind(this);
        initViews();
    }

    public void setSureListener(SureListener sureListener) {
        this.sureListener = sureListener;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public CustomEditTextDialog withTitle(String title) {
        this.title.setText(title);
        return this;
    }

    public void setHintText(String hint) {
        this.hintText = hint;
    }

    public void initViews() {
        editText.setHint(hintText);
        title.setText(titleText);
        editText.setText(contentText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                editText.getSelectionStart();
                editText.getSelectionEnd();
                // 超过 16 个字符时截断
                if (editable.toString().length() > 16) {
                    ToastUtils.show(getContext().getString(R.string.input_number_limit));
                    // Truncating calls setText, which fires afterTextChanged again; the text is
                    // then exactly 16 long, so the check fails and the recursion stops. For a
                    // paste of 20 characters, the toast shows, the first 16 characters remain, and
                    // the cursor goes to the end.
                    editText.setText(editable.subSequence(0, 16));
                    Selection.setSelection(editText.getText(), 16);
                }
            }

        });

        // sureListener must be set before confirm is tapped, because onSureClicked calls it
        // directly.
        btnSure.setOnClickListener(view -> onSureClicked(view));
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public interface SureListener {
        void onConfirm(String text);
    }

    private void onSureClicked(View v) {
        sureListener.onConfirm(editText.getText().toString());
    }


    public REditText getEditText() {
        return editText;
    }

    public void setOnCanlceListener(View.OnClickListener listener) {
        btnCancle.setOnClickListener(listener);
    }

    public void setOnSureListener(View.OnClickListener listener) {
        // Replaces the confirm handler set in initViews, so sureListener is no longer called.
        btnSure.setOnClickListener(listener);
    }

}
