/*
 * Lays out a ViewGroup bar with four fixed children, all created in the constructor: an icon on
 * the left, a vertical title and subtitle column in the middle, a right slot that holds either an
 * image or a text view, and a 1-pixel divider along the bottom. Setters fill or swap the content
 * of these children lazily. onMeasure stores the bar width in measuredWidth and limits the title
 * column so it clears the wider side. onLayout reads that stored width and places the left, title
 * and right children below statusBarHeight, so the status bar inset sits above the content.
 */
package com.ld.base.mui.bar;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.ld.base.mui.R;
import com.ld.base.mui.customui.alphaview.MUIAlphaImageView;
import com.ld.base.mui.customui.alphaview.MUIAlphaTextView;

public class TitleBar extends ViewGroup {

    /**
     * Horizontal inset in dp between the bar's outer edges and the left icon or the right
     * container.
     */
    private static final int DEFAULT_PADDING_DP = 15;
    /**
     * Bar height in dp used when the parent does not set an exact height; the status bar height is
     * added on top of it.
     */
    private static final int DEFAULT_HEIGHT_DP = 44;
    /**
     * Name of the platform dimen resource, looked up in the "android" package, that holds the
     * status bar height.
     */
    private static final String STATUS_BAR_HEIGHT_KEY = "status_bar_height";
    /**
     * Title and subtitle sizes go through TextView.setTextSize(float), so they are in sp.
     */
    private static final int TITLE_TEXT_SIZE = 18;
    private static final int SUBTITLE_TEXT_SIZE = 12;

    private LinearLayout titleContainer;
    private TextView titleView;
    private TextView subTitleView;
    private FrameLayout rightContainer;
    private View dividerView;
    private ImageView leftView;
    private ImageView rightImageView;
    private TextView rightTextView;

    /**
     * Width taken from the last onMeasure spec. onLayout positions the title and right container
     * against it, so it is valid only after a measure pass.
     */
    private int measuredWidth;
    private int defaultHeight;
    private int edgePadding;
    private int smallPadding;
    /**
     * Top offset for the left, title and right children. It stays 0 unless fitStatusBar is true
     * when the attributes are read.
     */
    private int statusBarHeight;
    /**
     * Field initializers run before initAttributes, so this default of true makes the status bar
     * height get fetched.
     */
    private boolean fitStatusBar = true;

    public TitleBar(@NonNull Context context) {
        this(context, null);
    }

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initAttributes sets defaultHeight and statusBarHeight, which onMeasure reads; initViews
        // then builds and adds the fixed children.
        initAttributes(context, attrs);
        initViews(context);
    }

    public static int dpToPx(int dp) {
        // Uses the system display density rather than this view's context, and adds 0.5 before
        // truncating to round. At density 3, 44 dp gives 132 px and 15 dp gives 45 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    private static int getSystemDimension(Resources resources, String dimensionName) {
        int result = 0;
        // getIdentifier returns 0 when no such resource exists, and the method then yields 0
        // instead of throwing.
        int resourceId = resources.getIdentifier(dimensionName, "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }


    private void initAttributes(Context context, AttributeSet attrs) {
        defaultHeight = dpToPx(DEFAULT_HEIGHT_DP);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        ta.recycle();
        if (fitStatusBar) {
            statusBarHeight = getStatusBarHeight();
        }
    }

    private void initViews(Context context) {
        smallPadding = dpToPx(8);
        edgePadding = dpToPx(DEFAULT_PADDING_DP);
        // Each of the left, title and right children wraps its width and fills the bar's height.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftView = new MUIAlphaImageView(context);
        // The wider edgePadding faces the bar's outer edge and smallPadding faces the title.
        leftView.setPadding(edgePadding, 0, smallPadding, 0);
        titleContainer = new LinearLayout(context);
        rightContainer = new FrameLayout(context);
        dividerView = new View(context);
        titleContainer.setGravity(Gravity.CENTER);
        titleContainer.setOrientation(LinearLayout.VERTICAL);

        // Mirrors the left padding: smallPadding faces the title and edgePadding sits at the right
        // edge.
        rightContainer.setPadding(smallPadding, 0, edgePadding, 0);
        addView(leftView, params);
        addView(titleContainer, params);
        addView(rightContainer, params);
        // The divider is 1 px tall and spans the width. onLayout reaches each child through its
        // field rather than by child index.
        addView(dividerView, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    /**
     * 获取状态栏高度
     * 获取系统状态栏高度
     */
    public static int getStatusBarHeight() {
        // Reads from the system resources, so if the dimen is missing the offset is 0.
        return getSystemDimension(Resources.getSystem(), STATUS_BAR_HEIGHT_KEY);
    }

    /**
     * 设置左侧图标 并向外提供View
     *
     * @param res 图标资源
     * @return 图标控件
     */
    public ImageView setLeftIcon(int res) {
        // Without a left view yet, the icon is wrapped in a centered FrameLayout; otherwise only
        // the image is swapped.
        if (leftView == null) {
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            FrameLayout layout = new FrameLayout(getContext());
            layout.setLayoutParams(params);
            leftView = new MUIAlphaImageView(getContext());
            leftView.setPadding(edgePadding, 0, smallPadding, 0);
            FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            iconParams.gravity = Gravity.CENTER;
            leftView.setLayoutParams(iconParams);
            layout.addView(leftView);
            addView(layout);
        }
        // Works both for the child built in initViews and for an icon wrapped in a frame;
        // onMeasure and onLayout reach the right parent through leftChild.
        leftView.setImageResource(res);
        return leftView;
    }

    /**
     * 设置右侧图标 并向外提供View
     *
     * @param drawableId 图标资源
     * @return 图标控件
     */
    public ImageView setRightIcon(@DrawableRes int drawableId) {
        // A null drawable is passed on, and setRightDrawable then returns the current image view
        // unchanged.
        return setRightDrawable(AppCompatResources.getDrawable(getContext(), drawableId));
    }

    /**
     * 设置右侧图标 并向外提供View
     *
     * @param drawable 图标资源
     * @return 图标控件
     */
    public ImageView setRightDrawable(Drawable drawable) {
        // Null input changes nothing and returns the existing image view, which is null if none
        // has been created yet.
        if (drawable == null) {
            return rightImageView;
        }
        if (rightImageView == null) {
            // The right slot holds the image or the text, not both, so an existing text view is
            // taken out before the image goes in.
            if (null != rightTextView) {
                rightContainer.removeView(rightTextView);
            }
            rightImageView = new MUIAlphaImageView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            rightImageView.setLayoutParams(params);
            rightContainer.addView(rightImageView);
        }
        rightImageView.setImageDrawable(drawable);
        // Requests layout so the right container is measured again and the title width is
        // recomputed around it.
        this.requestLayout();
        return rightImageView;
    }

    /**
     * 设置右侧文本并向外提供textView
     *
     * @param text 文本信息
     * @return 文本控件
     */
    public TextView setRightText(String text) {
        if (rightTextView == null) {
            // Symmetric to setRightDrawable: the image view is taken out before the text view is
            // added.
            if (null != rightImageView) {
                rightContainer.removeView(rightImageView);
            }
            rightTextView = new MUIAlphaTextView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            rightTextView.setLayoutParams(params);
            // 15 sp on a single line, ending in an ellipsis when the text is wider than the view.
            rightTextView.setTextSize(15);
            rightTextView.setTextColor(getResources().getColor(R.color.color_333));
            rightTextView.setLines(1);
            rightTextView.setEllipsize(TextUtils.TruncateAt.END);
            rightContainer.addView(rightTextView);
        }
        rightTextView.setText(text);
        return rightTextView;
    }

    /**
     * 设置分割线是否可见并传出View
     *
     * @param isShowDivider 是否可见
     * @return 主体分割线
     */
    public View setDividerVisible(boolean isShowDivider) {
        if (dividerView != null) {
            // Uses GONE rather than INVISIBLE. onLayout still positions the divider, but a gone
            // view is not drawn.
            dividerView.setVisibility(isShowDivider ? VISIBLE : GONE);
        }
        return dividerView;
    }

    /**
     * 设置主TitleBar下的subtitle并传出显示控件
     *
     * @param subTitle subTitle文本信息
     * @return subtitle控件
     */
    public TextView setSubTitle(String subTitle) {
        // The default subtitle color comes from a resource; setSubTitleWithColor lets the caller
        // choose another.
        return setSubTitleWithColor(subTitle, getResources().getColor(R.color.color_CCC));
    }

    /**
     * 设置主TitleBar下的subtitle并传出显示控件
     *
     * @param subTitle subTitle文本信息
     * @param color    字体颜色
     * @return subtitle控件
     */
    public TextView setSubTitleWithColor(String subTitle, int color) {
        // Index 1 keeps the subtitle below the title; with no title yet it goes in at 0, and a
        // later title still goes in above it.
        if (subTitleView == null) {
            subTitleView = new TextView(getContext());
            subTitleView.setTextSize(SUBTITLE_TEXT_SIZE);
            subTitleView.setLines(1);
            subTitleView.setEllipsize(TextUtils.TruncateAt.END);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.topMargin = dpToPx(5);
            subTitleView.setLayoutParams(params);
            titleContainer.addView(subTitleView, Math.min(1, titleContainer.getChildCount()));
        }
        subTitleView.setTextColor(color);
        subTitleView.setText(subTitle);
        return subTitleView;
    }

    /**
     * 设置主title
     *
     * @param title title文本信息
     * @return title view控件
     */
    public TextView setTitle(String title) {
        if (titleView == null) {
            titleView = new TextView(getContext());
            titleView.setTextSize(TITLE_TEXT_SIZE);
            titleView.setTextColor(getResources().getColor(R.color.color_333));
            titleView.setLines(1);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // Index 0 keeps the title above any subtitle already in the container.
            titleContainer.addView(titleView, 0);
        }
        titleView.setText(title);
        return titleView;
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (leftView != null) {
            // leftChild may be the frame that setLeftIcon wraps the icon in. It is placed at x 0,
            // starting at statusBarHeight and as tall as its measured height.
            View left = leftChild();
            left.layout(0, statusBarHeight, left.getMeasuredWidth(), left.getMeasuredHeight() + statusBarHeight);
        }
        if (titleContainer != null) {
            // Centered in the bar's width, below the status bar.
            int titleLeft = (measuredWidth - titleContainer.getMeasuredWidth()) / 2;
            titleContainer.layout(titleLeft, statusBarHeight, titleLeft + titleContainer.getMeasuredWidth(), getMeasuredHeight());
        }
        if (rightContainer != null) {
            // Placed flush with the right edge, from the status bar inset down to the bottom of
            // the bar.
            rightContainer.layout(measuredWidth - rightContainer.getMeasuredWidth(), statusBarHeight
                    , measuredWidth, getMeasuredHeight());
        }
        if (dividerView != null) {
            // Sits on the bottom edge at its measured height, which is 1 px from its layout
            // params, across the whole width.
            dividerView.layout(0, getMeasuredHeight() - dividerView.getMeasuredHeight(), measuredWidth, getMeasuredHeight());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSize;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // An exact height gets the status bar inset added on top. Any other mode becomes
        // defaultHeight plus the inset, and the spec is rewritten as EXACTLY so children measure
        // against it. At density 3 with a 72 px status bar, the default gives 132 + 72 = 204 px.
        if (heightMode == MeasureSpec.EXACTLY) {
            //match_partent 或者 精确高度
            heightSize = MeasureSpec.getSize(heightMeasureSpec) + statusBarHeight;
        } else {
            heightSize = defaultHeight + statusBarHeight;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
        }
        // Stored for onLayout.
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        if (leftView != null) {
            measureChild(leftChild(), widthMeasureSpec, heightMeasureSpec);
        }
        if (rightContainer != null) {
            measureChild(rightContainer, widthMeasureSpec, heightMeasureSpec);
        }
        if (titleContainer != null) {
            // The centered title keeps clear of the wider side on both sides.
            int sideWidth = Math.max(leftView != null ? leftChild().getMeasuredWidth() : 0,
                    rightContainer != null ? rightContainer.getMeasuredWidth() : 0);
            // With a width of 1080, a 120-wide left child and a 150-wide right container, the
            // title's upper limit is 1080 - 2 x 150 = 780. It is clamped at 0 when the sides fill
            // the bar.
            int titleWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, measuredWidth - 2 * sideWidth), MeasureSpec.AT_MOST);
            measureChild(titleContainer, titleWidthSpec, heightMeasureSpec);
        }
        if (dividerView != null) {
            measureChild(dividerView, widthMeasureSpec, heightMeasureSpec);
        }
        // Width is the spec size whatever its mode, so a wrap_content width takes all the width
        // the parent offers.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), heightSize);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * The child of this bar that holds the left icon: the icon itself, or the frame setLeftIcon
     * wraps it in.
     */
    private View leftChild() {
        return leftView.getParent() == this ? leftView : (View) leftView.getParent();
    }

    public void setLeftViewListener(OnClickListener clickListener) {
        if (leftView != null) {
            // The listener goes on the icon itself, not on the frame that setLeftIcon may wrap it
            // in.
            leftView.setOnClickListener(clickListener);
        }
    }

    public void setRightViewListener(OnClickListener clickListener) {
        if (rightContainer != null) {
            // The listener goes on the container rather than on the image or text view inside it,
            // so it stays attached when those are swapped.
            rightContainer.setOnClickListener(clickListener);
        }
    }


}
