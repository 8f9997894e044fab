/*
 * A bottom navigation bar with three tabs, built from an inflated layout. Each tab has an icon, a
 * title and a click area. Everything is kept in lists that are indexed by HomeTab ordinal. A tap
 * that comes more than 500 ms after that tab's previous tap goes through setCurrentTab, which
 * notifies the listener, recolors all tabs through selectTab and gives the previously chosen tab a
 * crossfade icon. A quicker second tap is reported as a reselect instead.
 */
package com.brireria.cloudphonenet.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brireria.cloudphonenet.R;
import com.ruffian.library.widget.RView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航条
 */
public class BottomGroupBar extends LinearLayout {

    /**
     * Ordinals double as list indexes: TAB_HOME is 0, TAB_HELP is 1 and TAB_MINE is 2.
     */
    public enum HomeTab {
        TAB_HOME,
        TAB_HELP,
        TAB_MINE
    }

    /**
     * setCurrentTab overwrites this on every call, even when the tab has not changed and it
     * returns early.
     */
    private HomeTab currentTab = HomeTab.TAB_HOME;

    public BottomGroupBar(Context context) {
        this(context, null);
    }

    public BottomGroupBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView attaches the listener fields declared further down. Java runs field initializers
     * before a constructor body, so those listeners are already non-null here.
     */
    public BottomGroupBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private OnTabClickListener tabClickListener;

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        // Inflating with this as root puts the layout's children inside this bar, which is what
        // lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.bottom_navigation_view_layout, this);
        ImageView home_iv = findViewById(R.id.bootom_navigation_view_homeIv);
        ImageView help_iv = findViewById(R.id.bootom_navigation_view_help_iv);
        ImageView mine_iv = findViewById(R.id.bootom_navigation_view_mine_iv);
        // The order of additions has to match HomeTab ordinals, and it has to be the same in
        // tabIcons, tabTitles, normalIcons and selectedIcons. The capacity of 4 only pre-sizes the
        // list; three entries are stored.
        tabIcons = new ArrayList<>(4);
        tabIcons.add(home_iv);
        tabIcons.add(help_iv);
        tabIcons.add(mine_iv);

        messageBadge = findViewById(R.id.bootom_navigation_view_meassage_tv);


        TextView home_tv = findViewById(R.id.bootom_navigation_view_home_tv);
        TextView help_tv = findViewById(R.id.bootom_navigation_view_help_tv);
        TextView mine_tv = findViewById(R.id.bootom_navigation_view_mine_tv);
        tabTitles = new ArrayList<>(4);
        tabTitles.add(home_tv);
        tabTitles.add(help_tv);
        tabTitles.add(mine_tv);

        normalIcons = new ArrayList<>(4);
        normalIcons.add(R.mipmap.ic_yunphone_in);
        normalIcons.add(R.mipmap.ic_help_in);
        normalIcons.add(R.mipmap.ic_me_in);

        selectedIcons = new ArrayList<>(4);
        selectedIcons.add(R.mipmap.ic_yunphone_on);
        selectedIcons.add(R.mipmap.ic_help_on);
        selectedIcons.add(R.mipmap.ic_me_on);

        // Both colors are resolved once here, and selectTab reuses them on every switch.
        selectedColor = getResources().getColor(R.color.color_fda002);
        normalColor = getResources().getColor(R.color.color_BEBEBE);

        findViewById(R.id.bootom_navigation_view_home_ll).setOnClickListener(homeClickListener);
        findViewById(R.id.bootom_navigation_view_help_ll).setOnClickListener(helpClickListener);
        mineContainer = findViewById(R.id.bootom_navigation_view_mine_cl);
        mineContainer.setOnClickListener(mineClickListener);
    }

    private List<Integer> normalIcons;
    private List<Integer> selectedIcons;
    private int normalColor;
    private int selectedColor;

    private List<ImageView> tabIcons;
    private List<TextView> tabTitles;

    private RView messageBadge;
    private View mineContainer;
    /**
     * 合成drawable,显示过度动画
     */
    private TransitionDrawable crossFadeBitmaps(Bitmap before, Bitmap after) {
        // The first layer fades out while the second fades in. startTransition starts the 500 ms
        // animation right away, before the drawable is even attached to a view.
        TransitionDrawable result = new TransitionDrawable(
                new Drawable[]{new BitmapDrawable(getResources(), before),
                        new BitmapDrawable(getResources(), after)});
        result.setCrossFadeEnabled(true);
        result.startTransition(500);
        return result;
    }

    /**
     * 重置
     */
    private void resetTabIcon(HomeTab tab) {
        // This is null on the first real switch, because lastTab has not been set yet, so no
        // crossfade happens then.
        if (tab == null) {
            return;
        }
        int index = tab.ordinal();
        // Protects against an ordinal that has no matching icon view.
        if (index < tabIcons.size()) {
            ImageView iv = tabIcons.get(index);
            // Both bitmaps are decoded again from resources on every call. Nothing is cached.
            Bitmap before = loadBitmap(normalIcons.get(index));
            Bitmap after = loadBitmap(selectedIcons.get(index));
            iv.setImageDrawable(crossFadeBitmaps(before, after));

        }
    }

    /**
     * For the index that matches, the icon comes from normalIcons and the title uses
     * selectedColor. Every other index gets its selectedIcons entry and normalColor. An index
     * outside 0 to 2 therefore styles all three tabs the second way.
     */
    public void selectTab(int selectIndex) {
        for (int i = 0; i < tabIcons.size(); i++) {
            ImageView icon = tabIcons.get(i);
            TextView title = tabTitles.get(i);

            // Returning stops the loop at the first missing view, so the tabs after it keep their
            // old look.
            if (icon == null || title == null) {
                return;
            }
            if (i == selectIndex) {
                icon.setImageResource(normalIcons.get(i));
                title.setTextColor(selectedColor);
            } else {
                icon.setImageResource(selectedIcons.get(i));
                title.setTextColor(normalColor);
            }
        }
    }


    public Bitmap loadBitmap(int res) {
        return BitmapFactory.decodeResource(getResources(), res);
    }

    /**
     * A tap at least 500 ms after the previous tap on this view selects home. lastClickTime starts
     * at 0, so the first tap always qualifies. A tap within 500 ms calls onHomeReselected instead.
     * Because the time is stored on every tap, taps at 0, 300 and 600 ms give one selection and
     * then two reselects.
     */
    private final View.OnClickListener homeClickListener = new View.OnClickListener() {
        private long lastClickTime = 0l;
        @Override
        public void onClick(View view) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastClickTime > 500) {
                setCurrentTab(HomeTab.TAB_HOME);
            }else {
                if (tabClickListener != null) {
                    tabClickListener.onHomeReselected();
                }
            }
            lastClickTime = currentTime;
        }
    };

    /**
     * Same timing rule as the home listener, with its own timestamp, so taps on other tabs do not
     * affect it.
     */
    private final View.OnClickListener helpClickListener = new View.OnClickListener() {
        private long lastClickTime = 0l;
        @Override
        public void onClick(View view) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastClickTime > 500) {
                setCurrentTab(HomeTab.TAB_HELP);
            }else {
                if (tabClickListener != null) {
                    tabClickListener.onHelpReselected();
                }
            }
            lastClickTime = currentTime;
        }
    };

    /**
     * Same timing rule again, reporting onMineReselected for a fast second tap.
     */
    private final View.OnClickListener mineClickListener = new View.OnClickListener() {
        private long lastClickTime = 0l;
        @Override
        public void onClick(View view) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastClickTime > 500) {
                setCurrentTab(HomeTab.TAB_MINE);
            }else {
                if (tabClickListener != null) {
                    tabClickListener.onMineReselected();
                }
            }
            lastClickTime = currentTime;
        }
    };

    public void setMessageBadgeVisible(boolean isShow){
        // GONE also removes the badge's space from the layout, not just its pixels.
        messageBadge.setVisibility(isShow ? VISIBLE : GONE);
    }

    public HomeTab getCurrentTab() {
        return currentTab;
    }

    public View getMineContainer() {
        return mineContainer;
    }

    private HomeTab lastTab;

    /**
     * tab must be non-null, because ordinal() is called on it below.
     */
    public void setCurrentTab(HomeTab tab) {
        currentTab = tab;
        // Choosing the tab that is already selected fires no onTabChanged and changes nothing on
        // screen.
        if (lastTab == tab) {
            return;
        }

        if (tabClickListener != null) {
            tabClickListener.onTabChanged(tab);
        }
        selectTab(tab.ordinal());
        // This runs after selectTab, so the previous tab's plain icon is replaced by the animated
        // crossfade drawable.
        resetTabIcon(lastTab);
        lastTab = currentTab;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach. If lastTab is already home this does nothing. Otherwise the bar
        // jumps back to home and onTabChanged fires.
        setCurrentTab(HomeTab.TAB_HOME);
    }

    public void setOnTabClickListener(OnTabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    /**
     * The reselect callbacks fire for a second tap on the same tab within 500 ms. onTabChanged
     * fires before the icons and colors are updated.
     */
    public interface OnTabClickListener {
        void onHomeReselected();
        void onHelpReselected();
        void onMineReselected();
        void onTabChanged(HomeTab tab);
    }
}
