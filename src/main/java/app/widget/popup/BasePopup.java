/*
 * Builds its PopupWindow lazily on the first showAtLocation. It calls the subclass's setupPopup,
 * which should supply context, content view, size and flags, then creates the window and hands it
 * to initView. Later shows reuse the same window. When dimming is on, a half-black drawable goes
 * onto the anchor's root-view overlay after showing, and the dismiss listener removes it however
 * the popup closes.
 */
package app.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.LayoutRes;

/**
 * PopupWindow wrapper. On the first show the subclass sets the popup up in setupPopup (content
 * view, size, flags), then initView binds the content view.
 *
 * @param <T> the subclass, handed back to initView
 */
public abstract class BasePopup<T extends BasePopup<T>> {

    /**
     * Opacity of the black layer over the window behind a dimming popup.
     */
    private static final float DIM_AMOUNT = 0.5f;

    private Context context;
    private View contentView;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean outsideDismissEnabled;
    private boolean dimBackground;
    /**
     * Null until the first show and reused afterwards, so size and flags set after that point are
     * never applied.
     */
    private PopupWindow popupWindow;
    private ViewGroup dimmedRoot;
    private Drawable dimDrawable;

    public abstract void setupPopup();

    public abstract void initView(View view, T popup);

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Inflates the content; width and height are pixels or ViewGroup.LayoutParams.MATCH_PARENT (-1)
     * / WRAP_CONTENT (-2).
     */
    public void setContentView(@LayoutRes int layoutId, int width, int height) {
        // setContext must be called first, because LayoutInflater.from needs the context. With a
        // null parent, the layout's own root layout params are dropped and the width and height
        // given here decide the size.
        this.contentView = LayoutInflater.from(context).inflate(layoutId, null);
        this.width = width;
        this.height = height;
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * A touch outside the popup (or back) closes it.
     */
    public void setOutsideDismissEnabled(boolean enabled) {
        this.outsideDismissEnabled = enabled;
    }

    /**
     * Darkens the window behind the popup while it shows.
     */
    public void setDimBackground(boolean dimBackground) {
        this.dimBackground = dimBackground;
    }

    public boolean isShowing() {
        // Stays false before the first show, because no window exists yet.
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow != null) {
            // Dismissing also runs clearDim through the listener set in createPopup.
            popupWindow.dismiss();
        }
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        createPopup();
        popupWindow.showAtLocation(parent, gravity, x, y);
        if (dimBackground) {
            // The dim is added after the popup is shown, since the root view is only reached
            // through the anchor.
            dimBehind(parent);
        }
    }

    @SuppressWarnings("unchecked")
    private void createPopup() {
        if (popupWindow != null) {
            return;
        }
        // setupPopup must run before the PopupWindow is constructed, because it supplies the
        // content view, size and flags read on the next lines.
        setupPopup();
        popupWindow = new PopupWindow(contentView, width, height);
        // A focusable popup also takes the back key, so back closes it together with outside
        // touches.
        popupWindow.setFocusable(outsideDismissEnabled);
        popupWindow.setOutsideTouchable(outsideDismissEnabled);
        // A background is needed for outside touches to reach the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Clearing the dim in the dismiss listener covers every way the popup closes: dismiss(),
        // an outside touch or the back key.
        popupWindow.setOnDismissListener(this::clearDim);
        // initView runs last, so the popup it receives already has its window and can call
        // isShowing or dismiss.
        initView(contentView, (T) this);
    }

    private void dimBehind(View parent) {
        View root = parent.getRootView();
        if (!(root instanceof ViewGroup)) {
            return;
        }
        dimmedRoot = (ViewGroup) root;
        dimDrawable = new ColorDrawable(Color.BLACK);
        // The bounds use the root's size at show time and are not updated if the root is resized
        // later.
        dimDrawable.setBounds(0, 0, root.getWidth(), root.getHeight());
        // 255 times 0.5 is 127.5, which truncates to an alpha of 127.
        dimDrawable.setAlpha((int) (255 * DIM_AMOUNT));
        dimmedRoot.getOverlay().add(dimDrawable);
    }

    private void clearDim() {
        if (dimmedRoot != null) {
            // The overlay removes the same drawable instance that dimBehind added, and the fields
            // are reset so a repeat dismiss does nothing.
            dimmedRoot.getOverlay().remove(dimDrawable);
            dimmedRoot = null;
            dimDrawable = null;
        }
    }
}
