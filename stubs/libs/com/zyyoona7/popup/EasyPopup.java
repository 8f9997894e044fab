// Stand-in for EasyPopup (com.zyyoona7.popup.EasyPopup): a builder around a PopupWindow that
// inflates a layout, optionally closes on outside taps, dims the window behind it, and shows it as
// a drop-down or at a location.
package com.zyyoona7.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StyleRes;

public class EasyPopup {
    private static final float DIM_AMOUNT = 0.7f;

    private Context context;
    private View contentView;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int animationStyle = -1;
    /**
     * Starts false, so the popup neither takes focus nor closes on an outside tap unless this is
     * set; the library's default is true.
     */
    private boolean focusAndOutsideEnable;
    private boolean backgroundDimEnable;
    private PopupWindow popupWindow;
    private ViewGroup dimmedRoot;
    private ColorDrawable dimDrawable;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public static EasyPopup create(Context context) {
        EasyPopup popup = new EasyPopup();
        popup.context = context;
        return popup;
    }

    public EasyPopup setContentView(Context context, @LayoutRes int layoutId) {
        this.context = context;
        this.contentView = LayoutInflater.from(context).inflate(layoutId, null);
        return this;
    }

    /** width and height may be ViewGroup.LayoutParams.MATCH_PARENT (-1) or WRAP_CONTENT (-2). */
    public EasyPopup setContentView(Context context, @LayoutRes int layoutId, int width, int height) {
        setContentView(context, layoutId);
        this.width = width;
        this.height = height;
        return this;
    }

    public EasyPopup setAnimationStyle(@StyleRes int animationStyle) {
        this.animationStyle = animationStyle;
        if (popupWindow != null) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        return this;
    }

    /** Focusable, and a tap outside the popup closes it. */
    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        this.focusAndOutsideEnable = enable;
        return this;
    }

    /** Dims the window behind the popup while it shows. */
    public EasyPopup setBackgroundDimEnable(boolean enable) {
        this.backgroundDimEnable = enable;
        return this;
    }

    /** Builds the PopupWindow from the settings made so far. */
    public EasyPopup apply() {
        if (contentView == null) {
            throw new IllegalStateException("setContentView must be called before apply");
        }
        popupWindow = new PopupWindow(contentView, width, height);
        if (animationStyle != -1) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        if (focusAndOutsideEnable) {
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        popupWindow.setOnDismissListener(this::clearDim);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(@IdRes int viewId) {
        return contentView != null ? (T) contentView.findViewById(viewId) : null;
    }

    public void showAsDropDown(View anchor, int xOffset, int yOffset) {
        ensureApplied();
        applyDim(anchor);
        popupWindow.showAsDropDown(anchor, xOffset, yOffset);
    }

    public void showAsDropDown(View anchor, int xOffset, int yOffset, int gravity) {
        ensureApplied();
        applyDim(anchor);
        popupWindow.showAsDropDown(anchor, xOffset, yOffset, gravity);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        ensureApplied();
        applyDim(parent);
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    private void ensureApplied() {
        if (popupWindow == null) {
            apply();
        }
    }

    private void applyDim(View anchor) {
        if (!backgroundDimEnable || anchor == null || dimmedRoot != null) {
            return;
        }
        View root = anchor.getRootView();
        if (!(root instanceof ViewGroup)) {
            return;
        }
        dimmedRoot = (ViewGroup) root;
        dimDrawable = new ColorDrawable(Color.BLACK);
        dimDrawable.setBounds(0, 0, root.getWidth(), root.getHeight());
        dimDrawable.setAlpha((int) (255 * DIM_AMOUNT));
        dimmedRoot.getOverlay().add(dimDrawable);
    }

    private void clearDim() {
        if (dimmedRoot != null && dimDrawable != null) {
            dimmedRoot.getOverlay().remove(dimDrawable);
        }
        dimmedRoot = null;
        dimDrawable = null;
    }
}
