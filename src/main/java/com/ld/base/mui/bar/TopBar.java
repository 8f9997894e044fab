/*
 * Builds a RelativeLayout top bar where buttons and custom views are chained inward from each
 * edge, with a vertical title and subtitle column or a separate center view in the middle. Each
 * add call anchors the new view to the id recorded for that side and appends it to leftViews or
 * rightViews. onMeasure and onLayout run RelativeLayout's pass, then remeasure and reposition the
 * title column using those lists. Title, subtitle and column are created lazily and styled from
 * attributes read in the constructor.
 */
package com.ld.base.mui.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.ld.base.mui.R;
import com.ld.base.mui.customui.alphaview.MUIAlphaImageButton;

import app.common.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class TopBar extends RelativeLayout {

    /**
     * Sentinel meaning no view has been added on that side yet, so the next one aligns to the
     * parent edge.
     */
    private static final int UNSET_ID = -1;
    /**
     * 默认的高度，单位 dp。
     */
    private static final int DEFAULT_HEIGHT = 44;


    /**
     * 记录上一个左边 view 的 id
     */
    private int lastLeftId;
    /**
     * Views added on the left, in order. onMeasure and onLayout add up the widths of those that
     * are not GONE.
     */
    private List<View> leftViews;
    /**
     * 记录上一个右边 view 的 id
     */
    private int lastRightId;
    /**
     * Views added on the right; only onMeasure reads this list, to reserve room for them.
     */
    private List<View> rightViews;

    /**
     * TopBar 的高度
     */
    private int topBarHeight;
    private TextView titleView;
    private TextView subTitleView;

    /**
     * title 和 subTitle 的 gravity，二者在竖排的 {@link LinearLayout} 中，所以 gravity 方向是水平的
     */
    private int titleGravity;
    /**
     * 在 title 和 subTitle 外层包裹的一层{@link LinearLayout}。
     */
    private LinearLayout titleContainer;
    /**
     * Horizontal padding applied to both sides of the title container when it is created.
     */
    private int titleContainerPadding;
    private Typeface titleTypeface;
    private int titleColor;
    private Typeface subTitleTypeface;
    private int subTitleColor;
    /**
     * These sizes are applied with COMPLEX_UNIT_PX, so they hold pixels.
     */
    private float titleTextSize;
    private float subTitleTextSize;

    /**
     * Drawable for addLeftBackButton. The padding pair below also serves addRightImageButton,
     * mirrored.
     */
    private int leftBackDrawableId;
    private int leftPadding;
    private int rightPadding;

    private int textButtonPadding;
    private int textButtonColor;
    private float textButtonSize;
    private Typeface textButtonTypeface;
    /**
     * Shared by the title and the subtitle; null means no ellipsis.
     */
    private TextUtils.TruncateAt titleEllipsize;

    /**
     * setCenterView() 设置的独立 view，在 TopBar 中居中显示。
     */
    private View centerView;

    public TopBar(Context context) {
        this(context, null);
    }

    public TopBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        // After the superclass is built, initFields creates the side lists and the default height,
        // then initAttributes copies styling into the fields that the lazy view builders read.
        super(context, attrs, defStyleAttr);
        //初始化变量
        initFields();

        // param
        initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Each default below applies when the attribute is absent from the layout and the style.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TopBar, defStyleAttr, 0);
        // leftImage
        leftBackDrawableId = array.getResourceId(R.styleable.TopBar_topbar_left_back_drawable_id, R.drawable.ic_topbar_left_back);
        // Left and right padding default to 15 dp and 10 dp, converted to pixels.
        leftPadding = array.getDimensionPixelSize(R.styleable.TopBar_topbar_left_padding, ScreenUtils.dp2px(context, 15));
        rightPadding = array.getDimensionPixelSize(R.styleable.TopBar_topbar_right_padding, ScreenUtils.dp2px(context, 10));

        // title
        titleGravity = array.getInt(R.styleable.TopBar_topbar_title_gravity, Gravity.CENTER);
        // The fallback 18f is taken as pixels, since the title applies this size in px units; the
        // subtitle fallback of 12f works the same way.
        titleTextSize = array.getDimension(R.styleable.TopBar_topbar_title_text_size, 18f);
        // A bold attribute maps to DEFAULT_BOLD. Otherwise the typeface stays null and the
        // TextView keeps its own.
        titleTypeface = array.getBoolean(R.styleable.TopBar_topbar_title_bold, false) ? Typeface.DEFAULT_BOLD : null;
        titleColor = array.getColor(R.styleable.TopBar_topbar_title_color, getResources().getColor(R.color.color_333));

        // subTitle
        subTitleTextSize = array.getDimension(R.styleable.TopBar_topbar_subtitle_text_size, 12f);
        subTitleColor = array.getColor(R.styleable.TopBar_topbar_subtitle_color, getResources().getColor(R.color.color_9f9f9f));
        subTitleTypeface = array.getBoolean(R.styleable.TopBar_topbar_subtitle_bold, false) ? Typeface.DEFAULT_BOLD : null;

        // title layout padding
        titleContainerPadding = array.getDimensionPixelSize(R.styleable.TopBar_topbar_title_container_padding_horizontal, 0);

        // right btn
        textButtonPadding = array.getDimensionPixelSize(R.styleable.TopBar_topbar_text_btn_padding_horizontal, ScreenUtils.dp2px(context, 15));
        textButtonColor = array.getColor(R.styleable.TopBar_topbar_text_btn_color, getResources().getColor(R.color.color_333));
        // Defaults to 16 dp in pixels, stored as a float and later applied in px.
        textButtonSize = array.getDimensionPixelSize(R.styleable.TopBar_topbar_text_btn_size, ScreenUtils.dp2px(context, 16));
        textButtonTypeface = array.getBoolean(R.styleable.TopBar_topbar_text_btn_bold, false) ? Typeface.DEFAULT_BOLD : null;

        // title
        int ellipsize = array.getInt(R.styleable.TopBar_android_ellipsize, 3);
        // Values 1, 2 and 3 select START, MIDDLE and END, and 3 is the default. Any other value
        // leaves the titles without an ellipsis.
        switch (ellipsize) {
            case 1:
                titleEllipsize = TextUtils.TruncateAt.START;
                break;
            case 2:
                titleEllipsize = TextUtils.TruncateAt.MIDDLE;
                break;
            case 3:
                titleEllipsize = TextUtils.TruncateAt.END;
                break;
            default:
                titleEllipsize = null;
                break;
        }

        // Recycled only after every value has been copied into fields.
        array.recycle();
    }

    private void initFields() {
        lastLeftId = UNSET_ID;
        lastRightId = UNSET_ID;
        leftViews = new ArrayList<>();
        rightViews = new ArrayList<>();
        // 44 dp in pixels, used as the bar height whenever the parent does not give an exact one.
        topBarHeight = ScreenUtils.dp2px(getContext(), DEFAULT_HEIGHT);
    }

    /**
     * 移除 {@link #addLeftBackButton()}、{@link #addLeftTextButtonRes(int, int)}和{@link #addLeftButton(int, int)}添加的内容
     */
    public void clearLeftViews() {
        // Removes only the views tracked in the list, which are the ones added through the
        // left-side methods.
        for (View view : leftViews) {
            removeView(view);
        }
        // Resetting the anchor makes the next left view align to the parent's left edge again.
        lastLeftId = UNSET_ID;
        leftViews.clear();
    }

    /**
     * Right-side counterpart of clearLeftViews.
     */
    public void clearRightViews() {
        for (View view : rightViews) {
            removeView(view);
        }
        lastRightId = UNSET_ID;
        rightViews.clear();
    }

    /**
     * 移除 {@link #setCenterView(View)}和{@link #setTitle(String)} 设置的 centerView 与 title。
     */
    public void removeCenterAndTitleView() {
        // The center view is removed only while this bar is still its parent, the title only while
        // the title container is. The field is cleared in every case, so the next setter builds a
        // fresh view.
        if (centerView != null) {
            if (centerView.getParent() == this) {
                removeView(centerView);
            }
            centerView = null;
        }

        if (titleView != null) {
            if (titleView.getParent() == titleContainer) {
                titleContainer.removeView(titleView);
            }
            titleView = null;
        }
    }

    /**
     * 设置副标题。
     *
     * @see #setSubTitle(String)
     */
    public TextView setSubTitleRes(int stringRes) {
        return setSubTitle(getContext().getString(stringRes));
    }

    /**
     * 设置副标题，副标题为空时隐藏。
     */
    public TextView setSubTitle(String subTitle) {
        // Reuses the subtitle view or creates it. Empty or null text hides it with GONE, so it
        // takes no room in the title column.
        TextView subTitleView = obtainSubTitleView();
        subTitleView.setText(subTitle);
        if (TextUtils.isEmpty(subTitle)) {
            subTitleView.setVisibility(GONE);
        } else {
            subTitleView.setVisibility(VISIBLE);
        }
        return subTitleView;
    }

    private LinearLayout getTitleContainer() {
        // Created on the first title or subtitle request and added at match-parent width.
        // onMeasure later replaces that width with an exact computed one.
        if (titleContainer == null) {
            titleContainer = new LinearLayout(getContext());
            titleContainer.setOrientation(LinearLayout.VERTICAL);
            titleContainer.setGravity(Gravity.CENTER);
            titleContainer.setPadding(titleContainerPadding, 0, titleContainerPadding, 0);
            addView(titleContainer, createMatchWidthParams());
        }
        return titleContainer;
    }

    private TextView obtainSubTitleView() {
        if (subTitleView == null) {
            subTitleView = new TextView(getContext());
            subTitleView.setGravity(Gravity.CENTER);
            subTitleView.setSingleLine(true);
            subTitleView.setTypeface(subTitleTypeface);
            subTitleView.setEllipsize(titleEllipsize);
            subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTitleTextSize);
            subTitleView.setTextColor(subTitleColor);
            // Appended after whatever the container already holds.
            getTitleContainer().addView(subTitleView, createTitleLayoutParams());
        }
        return subTitleView;
    }

    /**
     * @return RelativeLayout.LayoutParams
     */
    private LayoutParams createMatchWidthParams() {
        // Match-parent width for the title container, which onMeasure overrides.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    private LinearLayout.LayoutParams createTitleLayoutParams() {
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // This item gravity places each line horizontally inside the vertical container.
        titleParams.gravity = titleGravity;
        return titleParams;
    }

    private TextView obtainTitleView() {
        if (titleView == null) {
            titleView = new TextView(getContext());
            titleView.setGravity(Gravity.CENTER);
            titleView.setSingleLine(true);
            titleView.setEllipsize(titleEllipsize);
            titleView.setTypeface(titleTypeface);
            titleView.setTextColor(titleColor);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);

            // Appended after whatever the container already holds.
            getTitleContainer().addView(titleView, createTitleLayoutParams());
        }
        return titleView;
    }

    /**
     * 设置标题。
     *
     * @see #setTitle(String)
     */
    public TextView setTitleRes(int stringRes) {
        return setTitle(getContext().getString(stringRes));
    }

    public TextView getSubTitleView() {
        return subTitleView;
    }

    /**
     * 设置标题，标题为空时隐藏。
     */
    public TextView setTitle(String title) {
        TextView titleView = obtainTitleView();
        titleView.setText(title);
        // Empty or null text hides the title. The container stays and may still show the subtitle.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setVisibility(VISIBLE);
        }
        return titleView;
    }

    /**
     * 设置 title 的可见性
     */
    public void setTitleVisible(boolean show) {
        // Has no effect until setTitle has created the view.
        if (titleView != null) {
            titleView.setVisibility(show ? VISIBLE : GONE);
        }
    }

    public CharSequence getTitle() {
        // Returns null when no title view exists yet, which is distinct from an empty title.
        if (titleView == null) {
            return null;
        }
        return titleView.getText();
    }

    @Nullable
    public TextView getTitleView() {
        return titleView;
    }

    /**
     * Default height in pixels. It is not updated when the parent imposes an exact height.
     */
    public int getTopBarHeight() {
        return topBarHeight;
    }

    public void setCenterView(View view) {
        // Passing the same view again does nothing, so it is not removed and added back.
        if (centerView == view) {
            return;
        }

        if (centerView != null) {
            removeView(centerView);
        }

        centerView = view;

        // 给 center view 默认添加居中属性
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        // Existing params are cast to RelativeLayout params; missing ones default to wrap content
        // in both directions. CENTER_IN_PARENT is added in either case.
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(centerView, params);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // RelativeLayout places every child first, and the title container is then moved over that
        // placement.
        super.onLayout(changed, left, top, right, bottom);
        if (titleContainer != null) {
            int titleWidth = titleContainer.getMeasuredWidth();
            int titleHeight = titleContainer.getMeasuredHeight();

            int titleTop = (bottom - top - titleContainer.getMeasuredHeight()) / 2;//顶部高度
            // A title that is not centered starts at the left padding plus the widths of the
            // visible left views, which matches the room onMeasure reserved.
            int titleLeft = getPaddingLeft();
            if ((titleGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL) {
                // With a 1080-wide bar and a 680-wide container, titleLeft is (1080 - 680) / 2 =
                // 200.
                titleLeft = (right - left) - titleContainer.getMeasuredWidth();
                titleLeft = titleLeft / 2;
            } else {
                for (int i = 0, size = leftViews.size(); i < size; i++) {
                    View leftView = leftViews.get(i);
                    if (leftView.getVisibility() != GONE) {
                        titleLeft += leftView.getMeasuredWidth();
                    }
                }
            }

            // Width and height come from the remeasure at the end of onMeasure, not from
            // RelativeLayout's rules.
            titleContainer.layout(titleLeft, titleTop, titleLeft + titleWidth, titleTop + titleHeight);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize;
        // Any height mode other than EXACTLY becomes topBarHeight, and the spec passed on is
        // always EXACTLY.
        if (heightMode != MeasureSpec.EXACTLY) {
            heightSize = topBarHeight;
        } else {
            heightSize = MeasureSpec.getSize(heightMeasureSpec);
        }
        //重写 heightMeasureSpec
        int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);

        // RelativeLayout measures every child here, including the side views whose widths are
        // added up below.
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);

        // 为了给 title 居中，需要限制出左右的最大宽度
        if (titleContainer != null) {
            // title 最大宽度，剪掉左右两端的宽度
            int maxTitleWidth;

            // 计算左边的宽度
            int leftWidth = getPaddingLeft();
            for (int i = 0, size = leftViews.size(); i < size; i++) {
                View leftView = leftViews.get(i);
                if (leftView.getVisibility() != GONE) {
                    leftWidth += leftView.getMeasuredWidth();
                }
            }
            int rightWidth = getPaddingRight();
            for (int i = 0, size = rightViews.size(); i < size; i++) {
                View rightView = rightViews.get(i);
                if (rightView.getVisibility() != GONE) {
                    rightWidth += rightView.getMeasuredWidth();
                }
            }

            // A centered title reserves twice the wider side so it can sit in the middle. For
            // example, width 1080 with 132 on the left and 200 on the right gives 1080 - 400 =
            // 680, while a start-aligned title gets 1080 - 132 - 200 = 748.
            if ((titleGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL) {
                int supposeMaxWidth = Math.max(leftWidth, rightWidth) * 2;
                maxTitleWidth = MeasureSpec.getSize(widthMeasureSpec) - supposeMaxWidth;
            } else {
                maxTitleWidth = MeasureSpec.getSize(widthMeasureSpec) - leftWidth - rightWidth;
            }
            // EXACTLY makes the container fill the whole computed width, and its own gravity
            // positions the lines inside it.
            int exactlyMeasuredSpec = MeasureSpec.makeMeasureSpec(maxTitleWidth, MeasureSpec.EXACTLY);
            // Measuring with the EXACTLY height spec makes the container as tall as the bar, so
            // the vertical centering in onLayout gives a top of 0.
            titleContainer.measure(exactlyMeasuredSpec, newHeightMeasureSpec);
        }
    }

    /**
     * title 的对齐方式，默认 Gravity.CENTER。
     *
     * @param gravity gravity
     */
    public void setTitleGravity(int gravity) {
        // Stored first so that views created later pick it up through createTitleLayoutParams.
        titleGravity = gravity;
        if (titleView != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleView.getLayoutParams();
            params.gravity = gravity;
            // Only exactly CENTER or CENTER_HORIZONTAL copies the bar's own padding onto the title
            // view; other gravities leave its padding as it is.
            if (gravity == Gravity.CENTER || gravity == Gravity.CENTER_HORIZONTAL) {
                titleView.setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
            }
        }
        if (subTitleView != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) subTitleView.getLayoutParams();
            params.gravity = gravity;
        }
        // The container's own gravity is unchanged. The new item gravity and the titleGravity
        // checks in onMeasure and onLayout take effect on the next pass.
        requestLayout();
    }

    /**
     * 添加左侧返回按钮。
     *
     * @return leftBack 图标
     */
    public MUIAlphaImageButton addLeftBackButton() {
        // Uses the configured padding pair when either value is positive; otherwise the button
        // keeps its default padding.
        if (leftPadding > 0 || rightPadding > 0) {
            return addLeftButtonWithPadding(leftBackDrawableId, R.id.mui_topbar_item_left_back, leftPadding, rightPadding);
        }
        return addLeftButton(leftBackDrawableId, R.id.mui_topbar_item_left_back);
    }

    /**
     * The left back button, added on first use.
     */
    public View getBackView() {
        // Looks up the fixed back-button id, so repeated calls return the same button instead of
        // adding another.
        View backView = findViewById(R.id.mui_topbar_item_left_back);
        if (backView == null) {
            backView = addLeftBackButton();
        }
        return backView;
    }

    public MUIAlphaImageButton addLeftButton(int drawableResId, int id) {
        // A width and height of -1 select wrap-content width and a vertically centered
        // match-parent height in createIconLayoutParams.
        return addLeftButtonWithSize(drawableResId, id, -1, -1, 0, 0);
    }

    public MUIAlphaImageButton addLeftButtonWithPadding(int drawableResId, int id, int leftPadding, int rightPadding) {
        return addLeftButtonWithSize(drawableResId, id, -1, -1, leftPadding, rightPadding);
    }

    public MUIAlphaImageButton addLeftButtonWithSize(int drawableResId, int id, int width, int height, int leftPadding, int rightPadding) {
        MUIAlphaImageButton imageButton = createImageButtonWithPadding(drawableResId, leftPadding, rightPadding);
        RelativeLayout.LayoutParams layoutParams = createIconLayoutParams(width, height);
        addLeftViewInternal(imageButton, id, layoutParams);
        return imageButton;
    }

    public Button addLeftTextButtonRes(int stringRes, int id) {
        return addLeftTextButton(getContext().getString(stringRes), id);
    }

    public Button addLeftTextButton(String text, int id) {
        Button button = createTextButton(text);
        addLeftView(button, id);
        return button;
    }

    public void addLeftView(View view, int id) {
        RelativeLayout.LayoutParams layoutParams;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Reuses the caller's RelativeLayout params, which then receive the side-anchoring rules.
        // Params of any other type, or none, are replaced by wrap-content params.
        if (lp != null && lp instanceof RelativeLayout.LayoutParams) {
            layoutParams = (RelativeLayout.LayoutParams) lp;
        } else {
            layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
        }
        addLeftViewInternal(view, id, layoutParams);
    }

    public void addLeftViewInternal(View view, int id, RelativeLayout.LayoutParams lp) {
        // The first left view aligns to the parent's left edge, and each later one sits right of
        // the view added just before it.
        if (lastLeftId == UNSET_ID) {
            lp.addRule(ALIGN_PARENT_LEFT);
        } else {
            lp.addRule(RIGHT_OF, lastLeftId);
        }
        // When the anchor view is GONE, RelativeLayout uses the parent edge instead, so hiding one
        // button keeps the chain in place.
        lp.alignWithParent = true;
        // The id becomes the anchor for the next left view and is set on the view, so findViewById
        // can reach it.
        lastLeftId = id;
        view.setId(id);
        leftViews.add(view);
        addView(view, lp);
    }

    private MUIAlphaImageButton createImageButton(int drawableResId) {
        return createImageButtonWithPadding(drawableResId, 0, 0);
    }

    private MUIAlphaImageButton createImageButtonWithPadding(int drawableResId, int leftPadding, int rightPadding) {
        MUIAlphaImageButton imageButton = new MUIAlphaImageButton(getContext());
        // A transparent background leaves only the icon visible.
        imageButton.setBackgroundColor(Color.TRANSPARENT);
        imageButton.setImageResource(drawableResId);
        // Padding is set only if at least one side is positive; otherwise the button keeps its
        // default padding.
        if (leftPadding > 0 || rightPadding > 0) {
            imageButton.setPadding(leftPadding, 0, rightPadding, 0);
        }
        return imageButton;
    }

    /**
     * 创建图标的布局参数，未指定高度时垂直居中。
     * <p>
     * getMeasuredHeight 需要在 layout 之后才能获取到，之前为 0。
     *
     * @param width  width
     * @param height height
     * @return param
     */
    private RelativeLayout.LayoutParams createIconLayoutParams(int width, int height) {
        // Non-positive sizes mean wrap-content width and match-parent height.
        int widthLp = width <= 0 ? LayoutParams.WRAP_CONTENT : width;
        int heightLp = height <= 0 ? LayoutParams.MATCH_PARENT : height;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(widthLp, heightLp);
        // MATCH_PARENT is negative, so the default height takes the CENTER_VERTICAL branch. An
        // explicit height gets a top margin instead: a 132 px bar and a 96 px icon give 18. Before
        // the first measure getMeasuredHeight is 0, and the margin clamps to 0.
        if (heightLp < 0) {
            layoutParams.addRule(CENTER_VERTICAL);
        } else {
            layoutParams.topMargin = Math.max(0, (getMeasuredHeight() - heightLp) / 2);
        }
        return layoutParams;
    }

    private LayoutParams createCenteredParams() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);
        layoutParams.addRule(CENTER_VERTICAL);
        return layoutParams;
    }

    private Button createTextButton(String text) {
        Button leftButton = new Button(getContext());
        // Clears the background and both kinds of minimum size, so the button shrinks to its text
        // plus textButtonPadding.
        leftButton.setBackgroundResource(0);
        leftButton.setMinWidth(0);
        leftButton.setMinHeight(0);
        leftButton.setMinimumWidth(0);
        leftButton.setMinimumHeight(0);
        leftButton.setAllCaps(false);
        leftButton.setTypeface(textButtonTypeface);
        leftButton.setPadding(textButtonPadding, 0, textButtonPadding, 0);
        leftButton.setTextColor(textButtonColor);
        leftButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textButtonSize);
        leftButton.setGravity(Gravity.CENTER);
        leftButton.setText(text);
        return leftButton;
    }

    public MUIAlphaImageButton addRightImageButton(@DrawableRes int drawableResId) {
        if (leftPadding > 0 || rightPadding > 0) {
            // The paddings are swapped relative to the back button. With the defaults, this sets
            // 10 dp on the inner side and 15 dp on the outer, right side.
            return addRightButtonWithPadding(drawableResId, R.id.mui_topbar_item_right_image, rightPadding, leftPadding);
        }
        return addRightButton(drawableResId, R.id.mui_topbar_item_right_image);
    }

    public MUIAlphaImageButton addRightButton(int drawableResId, int id) {
        return addRightButtonWithSize(drawableResId, id, -1, -1, 0, 0);
    }

    public MUIAlphaImageButton addRightButtonWithPadding(int drawableResId, int id, int leftPadding, int rightPadding) {
        return addRightButtonWithSize(drawableResId, id, -1, -1, leftPadding, rightPadding);
    }

    public MUIAlphaImageButton addRightButtonWithSize(int drawableResId, int id, int width, int height, int leftPadding, int rightPadding) {
        MUIAlphaImageButton imageButton = createImageButtonWithPadding(drawableResId, leftPadding, rightPadding);
        RelativeLayout.LayoutParams layoutParams = createIconLayoutParams(width, height);
        addRightViewInternal(imageButton, id, layoutParams);
        return imageButton;
    }

    public Button addRightTextButtonRes(int stringRes, int id) {
        return addRightTextButtonWithId(getResources().getString(stringRes), id);
    }

    public Button addRightTextButton(String text) {
        if (leftPadding > 0 || rightPadding > 0) {
            return addRightTextButtonWithId(text, R.id.mui_topbar_item_right_text);
        }
        return addRightTextButtonWithId(text, R.id.mui_topbar_item_right_text);
    }

    public Button addRightTextButtonWithId(String text, int id) {
        Button button = createTextButton(text);
        // Text buttons use full-height, vertically centered params rather than the icon params.
        RelativeLayout.LayoutParams layoutParams = createCenteredParams();
        addRightViewInternal(button, id, layoutParams);
        return button;
    }

    public void addRightView(View customView, int id) {
        RelativeLayout.LayoutParams layoutParams;
        ViewGroup.LayoutParams lp = customView.getLayoutParams();
        // Handles params the same way as addLeftView.
        if (lp != null && lp instanceof RelativeLayout.LayoutParams) {
            layoutParams = (RelativeLayout.LayoutParams) lp;
        } else {
            layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        addRightViewInternal(customView, id, layoutParams);
    }

    public void addRightViewInternal(View view, int id, RelativeLayout.LayoutParams layoutParams) {
        if (lastRightId == UNSET_ID) {
            // Mirror of the left side: the first right view aligns to the parent's right edge, and
            // each later one sits left of the view added before it.
            layoutParams.addRule(ALIGN_PARENT_RIGHT);
        } else {
            layoutParams.addRule(LEFT_OF, lastRightId);
        }
        layoutParams.alignWithParent = true;
        lastRightId = id;
        view.setId(id);
        // Tracked so onMeasure can subtract its width from the title's room.
        rightViews.add(view);
        addView(view, layoutParams);
    }

    public void setBackgroundAlpha(int alpha) {
        // mutate gives the background its own state, so the alpha (0 to 255) does not carry over
        // to other users of the same drawable.
        getBackground().mutate().setAlpha(alpha);
    }
}
