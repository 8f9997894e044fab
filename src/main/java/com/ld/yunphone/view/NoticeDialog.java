/*
 * A centred dialog that shows a CardRsp's image 300 dp wide with a close button, and passes that
 * CardRsp to a listener when the image is tapped. onCreate sets up the window, sets the layout,
 * binds the fields with ButterKnife and calls setupViews, which sizes the views, loads cardRsp.img
 * and wires both clicks. setCardRsp must therefore be called before the dialog is first shown, and
 * setOnImgClickListener before the image is tapped.
 */
package com.ld.yunphone.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ld.common.bean.CardRsp;
import com.ld.yunphone.R;

import app.common.util.ScreenUtils;
import app.media.ImageLoader;

public class NoticeDialog extends Dialog {
    @BindView(R.id.img)
    public ImageView img;
    @BindView(R.id.cancel)
    public ImageView cancel;
    @BindView(R.id.content_rl)
    public View contentRl;

    private OnImgClickListener imgClickListener;
    private CardRsp cardRsp;

    public NoticeDialog(@NonNull Context context) {
        super(context, R.style.SelectStyle);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    public void setupViews() {

        int w = (int) ScreenUtils.dpToPx(300);
        // The height keeps a 9:16 ratio, since 0.5625 is 9/16, rounded to the nearest pixel: a 900
        // px width gives 1600 px.
        int h = (int) (w / 0.5625F + 0.5F);
        ViewGroup.LayoutParams params = img.getLayoutParams();
        params.width = w;
        params.height = h;

        // The surrounding container is 20 dp wider and 25 dp taller than the image.
        params = contentRl.getLayoutParams();
        params.width = (int) (w + ScreenUtils.dpToPx(20));
        params.height = h + (int) ScreenUtils.dpToPx(25);

        ImageLoader.with(getContext())
                .load(cardRsp.img)
                .into(img);

        cancel.setOnClickListener(view -> {
            onCancelClick(view);
        });
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgClickListener.onImgClick(cardRsp);
            }
        });
    }

    public void setCardRsp(CardRsp rsp) {
        this.cardRsp = rsp;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which is why it precedes setting the layout.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = super.getWindow();
        if (window != null) {
            // Zero decor padding together with a width of MATCH_PARENT lets the window span the
            // full screen width.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.CENTER;
            window.setAttributes(attributes);
        }

        setContentView(R.layout.dialog_notice);
        // Binding happens after setContentView so the annotated fields can find their views;
        // setupViews then uses them.
        ButterKnife.bind(this);
        setupViews();
    }

    public interface OnImgClickListener {
        void onImgClick(CardRsp rsp);
    }

    public void setOnImgClickListener(OnImgClickListener imgClickListener) {
        this.imgClickListener = imgClickListener;
    }

}
