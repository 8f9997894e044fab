/*
 * A single custom view that draws its own tab icons and titles and switches Fragments in a
 * container. Callers chain addTab and the setters, then call build. build loads bitmaps, creates
 * empty icon rectangles, instantiates one fragment per tab and shows the default one. onLayout
 * computes the geometry that onDraw paints. A touch that goes down and comes up on the same tab
 * shows that tab's fragment and repaints. All per-tab lists are parallel and indexed by tab
 * position.
 */
package com.zenravik.ui.bar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航
 */
public class BottomBar extends View {
    /**
     * This is the ID of the view that tab fragments are added into. It must be set before build,
     * because build shows the first fragment.
     */
    private int containerId;
    private int titleSizeDp;
    private int defaultIndex;
    private int normalColor;
    private int selectedColor;
    private int iconWidthDp;
    private int iconHeightDp;
    /**
     * Set in calculateLayout. It is zero until the first layout, and getTabIndex divides by it.
     */
    private int tabWidth;
    private int titleIconMarginDp;
    private int tabCount;
    private int currentIndex;
    /**
     * The text baseline, placed as far above the bottom edge as the icons sit below the top edge.
     */
    private int textBaseY;
    //各种列表
    private List<Class> tabClasses = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    private List<Integer> normalIconIds = new ArrayList<>();
    private List<Integer> selectedIconIds = new ArrayList<>();
    private List<Fragment> tabFragments = new ArrayList<>();
    private List<Bitmap> normalBitmaps = new ArrayList<>();
    private List<Bitmap> selectedBitmaps = new ArrayList<>();
    private List<Rect> iconRects = new ArrayList<>();
    /**
     * A single Paint is shared by layout measuring and drawing. The text size set in
     * calculateLayout stays in effect for onDraw.
     */
    private Paint paint = new Paint();
    private Fragment currentFragment;
    private List<Integer> titleXs = new ArrayList<>();

    //缓存按下时位置
    private int pressedIndex;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // -1 means no touch is in progress.
        pressedIndex = -1;
        titleSizeDp = 10;
        iconWidthDp = 20;
        iconHeightDp = 20;
        titleIconMarginDp = 5;
        normalColor = Color.parseColor("#999999");
        selectedColor = Color.parseColor("#ff5d5e");//选中
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {

    }

    /**
     * 将dp转换为px
     *
     * @param dpValue dp值
     * @return 转换后的px值
     */
    private int dpToPx(float dpValue) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. Example: half of a 5 dp margin
        // is 2.5 dp, and at density 3 that gives 7.5 + 0.5 = 8 px.
        return (int) (dpValue * scale + 0.5f);
    }


    //将resId资源转变成bitmap
    private Bitmap loadBitmap(int resId) {
        // The cast requires a bitmap-backed drawable resource; any other drawable type throws
        // ClassCastException.
        BitmapDrawable drawable = (BitmapDrawable) getContext().getResources().getDrawable(resId);
        return drawable.getBitmap();
    }

    /**
     * 计算各种矩形大小,坐标 以及各视图相对位置
     */
    private void calculateLayout() {
        // Before build there are no titles or rectangles, so measuring is skipped.
        if (tabCount == 0) {
            return;
        }
        // Integer division; leftover pixels at the right count as the last tab (see getTabIndex).
        // Example: width 1080 with 4 tabs gives 270 each.
        tabWidth = getWidth() / tabCount;
        int viewHeight = getHeight();
        int iconWidth = dpToPx(iconWidthDp);
        int iconHeight = dpToPx(iconHeightDp);
        int marginPx = dpToPx(titleIconMarginDp / 2f);
        int titleSizePx = dpToPx(this.titleSizeDp);

        paint.setTextSize(titleSizePx);
        Rect textBound = new Rect();
        // The height of the first title stands in for every title's height when the block is
        // centered vertically.
        paint.getTextBounds(tabTitles.get(0), 0, tabTitles.get(0).length(), textBound);

        //计算图标矩形, 图标为居中放置
        int top = (viewHeight - iconHeight - marginPx - textBound.height()) / 2;
        textBaseY = viewHeight - top;
        // Example: tabWidth 270 and icon width 60 give margin 105, so tab 1's icon starts at 270 +
        // 105 = 375.
        int horizontalMargin = (tabWidth - iconWidth) / 2;
        for (int i = 0; i < tabCount; i++) {
            int l = i * tabWidth + horizontalMargin;
            // Fills in the Rect objects that build created, so build must run before the first
            // layout computes anything.
            Rect iconRect = iconRects.get(i);
            iconRect.left = l;
            iconRect.top = top;
            iconRect.right = l + iconWidth;
            iconRect.bottom = top + iconHeight;
        }
        //计算文字坐标, 文字居中放置
        titleXs.clear();
        for (int i = 0; i < tabCount; i++) {
            String title = tabTitles.get(i);
            paint.getTextBounds(title, 0, title.length(), textBound);
            // Each title is centered on its own measured width inside its tab's slice.
            int x = (tabWidth - textBound.width()) / 2 + i * tabWidth;
            titleXs.add(x);
        }
    }

    /**
     * 获取点击位置的标签索引
     *
     * @param x 横坐标
     * @return 位置的标签索引
     */
    private int getTabIndex(int x) {
        // Truncating division: with tabWidth 270, x 600 maps to tab 2. Leftover pixels at the
        // right edge map to the last tab.
        return Math.min(x / tabWidth, tabCount - 1);
    }

    //添加Tab, 按与fragment和文字排列
    public BottomBar addTab(Class fragmentClass, String title, int normal, int selected) {
        tabClasses.add(fragmentClass);
        tabTitles.add(title);
        normalIconIds.add(normal);
        selectedIconIds.add(selected);
        return this;
    }

    //构建视图
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void build() {
        // Every added tab counts; the setters must already have been called, because defaultIndex
        // and containerId are read below.
        tabCount = tabClasses.size();
        for (int i = 0; i < tabCount; i++) {
            //1.图标未选中时位图
            Bitmap normalBitmap = loadBitmap(normalIconIds.get(i));
            normalBitmaps.add(normalBitmap);

            //2.图标选中
            Bitmap selectedBitmap = loadBitmap(selectedIconIds.get(i));
            selectedBitmaps.add(selectedBitmap);

            //3.图标位置
            Rect iconRect = new Rect();
            iconRects.add(iconRect);

            //4.fragment
            Class clazz = tabClasses.get(i);
            try {
                // Class.newInstance needs an accessible no-argument constructor on each fragment
                // class.
                Fragment fragment = (Fragment) clazz.newInstance();
                tabFragments.add(fragment);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        currentIndex = defaultIndex;
        // Shows the fragment before any layout. Drawing waits for onLayout to fill the rectangles.
        showFragment(currentIndex);
        invalidate();
    }

    public BottomBar setContainerId(int containerId) {
        this.containerId = containerId;
        return this;
    }

    public BottomBar setDefaultIndex(int defaultIndex) {
        this.defaultIndex = defaultIndex;
        return this;
    }

    public BottomBar setIconHeight(int iconHeightDp) {
        this.iconHeightDp = iconHeightDp;
        return this;
    }

    public BottomBar setIconWidth(int iconWidthDp) {
        this.iconWidthDp = iconWidthDp;
        return this;
    }

    public BottomBar setColors(String normalColor, String selectedColor) {
        this.normalColor = Color.parseColor(normalColor);
        this.selectedColor = Color.parseColor(selectedColor);
        return this;
    }

    public BottomBar setTitleIconMargin(int titleIconMarginDp) {
        this.titleIconMarginDp = titleIconMarginDp;
        return this;
    }

    public BottomBar setTitleSize(int titleSizeDp) {
        this.titleSizeDp = titleSizeDp;
        return this;
    }

    /**
     * getContext() must be an AppCompatActivity because of the cast. The outgoing fragment is
     * hidden rather than removed, so each tab keeps its state. A fragment is added to containerId
     * the first time and only shown after that.
     */
    public void showFragment(int index) {
        Fragment fragment = tabFragments.get(index);
        if (fragment != null) {
            FragmentTransaction trx = ((AppCompatActivity) getContext()).getSupportFragmentManager().beginTransaction();
            if (fragment.isAdded()) {
                if (currentFragment != null) {
                    trx.hide(currentFragment).show(fragment);
                } else {
                    trx.show(fragment);
                }
            } else {
                if (currentFragment != null) {
                    trx.hide(currentFragment).add(containerId, fragment);
                } else {
                    trx.add(containerId, fragment);
                }
            }
            // currentFragment is updated before the commit, so the next call hides this fragment
            // even if the transaction has not run yet.
            currentFragment = fragment;
            trx.commit();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Until build sets tabCount, nothing is drawn.
        if (tabCount == 0) {
            return;
        }
        // 绘制图标
        paint.setAntiAlias(false);
        for (int i = 0; i < tabCount; i++) {
            Bitmap bitmap;
            if (i == currentIndex) {
                bitmap = selectedBitmaps.get(i);
            } else {
                bitmap = normalBitmaps.get(i);
            }
            // A null source rectangle scales the whole bitmap into the icon rectangle.
            canvas.drawBitmap(bitmap, null, iconRects.get(i), paint);
        }
        paint.setAntiAlias(true);
        //绘制文字
        for (int i = 0; i < tabCount; i++) {
            String title = tabTitles.get(i);
            if (i == currentIndex) {
                paint.setColor(selectedColor);
            } else {
                paint.setColor(normalColor);
            }
            canvas.drawText(title, titleXs.get(i), textBaseY, paint);
        }

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The geometry is recomputed on every layout pass, so changes in size or in the setters
        // show up at the next layout.
        calculateLayout();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Remembers which tab the finger went down on, so that releasing over a different
                // tab does not switch.
                pressedIndex = getTabIndex((int) event.getX());
                break;
            case MotionEvent.ACTION_UP:
                // A release above the view is ignored. This return happens before pressedIndex is
                // cleared.
                if (event.getY() < 0) {
                    return true;
                }
                int index = getTabIndex((int) event.getX());
                if (pressedIndex == index) {
                    //切换Fragment, 下方绘制图标时根据当前currentIndex判断哪张图标以selected模式哪张则正常模式
                    showFragment(pressedIndex);
                    currentIndex = pressedIndex;
                    invalidate();
                }
                pressedIndex = -1;
                break;
        }
        // Returning true for every event keeps this view receiving the move and up events that
        // follow a down.
        return true;
    }
}
