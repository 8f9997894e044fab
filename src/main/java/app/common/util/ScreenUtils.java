/*
 * Converts dp and sp to pixels, reads screen and status bar sizes, pads numbers for display and
 * resolves view measure specs. Most sizes come from the BaseApplication's display metrics rather
 * than from a passed Context.
 */
package app.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.ld.base.arch.base.android.BaseApplication;

public class ScreenUtils {

	public static float dpToPx(float dp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getDisplayMetrics());
	}

	public static float spToPx(float sp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getDisplayMetrics());
	}

	public static int dp2px(int dp) {
		// Adding 0.5 before the int cast rounds positive values to the nearest pixel, e.g. 3 dp at
		// density 1.5 is 4.5 px and gives 5.
		return (int) (dpToPx(dp) + 0.5f);
	}

	public static int dp2px(Context context, int dp) {
		return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()) + 0.5f);
	}

	public static String formatMillisecond(int t) {
		// 将毫秒转换为两位数字
		String millisecond;
		// Keeps two digits: 0 to 9 get a leading zero, 10 to 99 stay as they are, and three-digit
		// values drop their last digit, e.g. 456 gives 45.
		if (t > 99) {
			millisecond = String.valueOf(t / 10); // 只保留前两位
		} else if (t <= 9) {
			millisecond = "0" + t;
		} else {
			millisecond = String.valueOf(t);
		}

		return millisecond;
	}

	public static String padTwoDigits(int num) {
		return num < 10 ? "0" + num : String.valueOf(num);
	}

	public static DisplayMetrics getDisplayMetrics() {
		return BaseApplication.getInstance().getResources().getDisplayMetrics();
	}

	public static String floatFormat(int baseNumber) {
		// Builds a String.format pattern, e.g. 2 gives %.2f.
		return "%." + baseNumber + "f";
	}


	public static int getScreenWidth(Context context) {
		DisplayMetrics dm = getDisplayMetrics();
		return dm.widthPixels;
	}

	public static int getScreenHeight(Context context) {
		DisplayMetrics dm = getDisplayMetrics();
		return dm.heightPixels;
	}

	public static int getStatusBarHeight() {
		BaseApplication application = BaseApplication.getInstance();

		Resources resources = application.getResources();
		int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
		// getIdentifier returns 0 when the dimension is not found; in that case 20 raw pixels are
		// returned without density scaling.
		if (resourceId > 0) {
			return application.getResources().getDimensionPixelSize(resourceId);
		}
		return 20;
	}

    public static int getStatusBarHeightStrict() {
		Resources resources = BaseApplication.getInstance().getResources();
		int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
		return resources.getDimensionPixelSize(resourceId);
	}


	/**
	 * 根据不同的模式，建议一个合适的大小
	 */
	public static int measureSize(int measureSpec, int defaultSize) {
		// EXACTLY uses the spec size, AT_MOST caps defaultSize by it, and UNSPECIFIED returns
		// defaultSize, e.g. AT_MOST 300 with a default of 500 gives 300.
		int specMode = View.MeasureSpec.getMode(measureSpec);
		int specSize = View.MeasureSpec.getSize(measureSpec);

		int mSize;
		if (specMode == View.MeasureSpec.EXACTLY) {
			mSize = specSize;
		} else if (specMode == View.MeasureSpec.AT_MOST) {
			mSize = Math.min(defaultSize, specSize);
		} else {
			mSize = defaultSize;
		}
		return mSize;
	}

	public static float getTextHeight(Paint paint) {
		Paint.FontMetrics fm = paint.getFontMetrics();
		// Ascent is negative above the baseline, so its magnitude plus descent gives the line
		// height without leading.
		return Math.abs(fm.ascent) + fm.descent;
	}

	/**
	 * 颠倒一个数组中的顺序
	 */
	public static <T> T[] reverseArray(T[] data) {
		// Reverses in place and returns the same array; the middle element of an odd-length array
		// stays where it is.
		if (data == null)
			return null;
		T temp;
		final int len = data.length;
		for (int i = 0; i < len / 2; i++) {
			temp = data[i];
			data[i] = data[len - i - 1];
			data[len - i - 1] = temp;
		}
		return data;
	}

	/**
	 * @param activity 需要设置的 activity 界面
	 * @param fitSystemWindows 是否占用状态栏
	 */
	public static void setFitsSystemWindows(Activity activity, boolean fitSystemWindows) {
		// Acts only on the first child of the content view, the activity's root layout; below API
		// 19, or when the content view has no children, nothing changes.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			ViewGroup contentView = activity.findViewById(Window.ID_ANDROID_CONTENT);
			int count = contentView.getChildCount();
			//这是 activity 的根布局
			if (count > 0) {
				ViewGroup viewGroup = (ViewGroup) contentView.getChildAt(0);
				if (viewGroup != null) {
					viewGroup.setFitsSystemWindows(fitSystemWindows);
				}
			}
		}
	}
}
