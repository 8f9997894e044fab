/*
 * Builds the tab strip for a MagicIndicator CommonNavigator: one title view per string in the
 * list, plus a single yellow line indicator under the selected tab. Titles blend between grey and
 * yellow and turn bold while selected. The list is held by reference, and the navigator reads the
 * count and titles from it when it builds the tabs.
 */
package e.l.f.indicator;

import android.content.Context;
import android.text.TextPaint;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.ld.mine.R;

import app.common.util.ScreenUtils;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class MagicTabAdapter extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter {

  private List<String> titles;
  public MagicTabAdapter(List<String> titles) {
    this.titles = titles;
  }

  @Override
  public int getCount() {
    // A null list yields zero tabs rather than a failure here.
    return titles == null ? 0 : titles.size();
  }

  @Override
  public IPagerIndicator getIndicator(Context context) {
    // The line is 14dp wide and 2dp high, has 1dp rounded corners and is offset 5dp vertically;
    // every size is converted from dp to pixels.
    LinePagerIndicator indicator = new LinePagerIndicator(context);
    indicator.setMode(2);
    indicator.setLineHeight(ScreenUtils.dp2px(context.getApplicationContext(), 2));
    indicator.setLineWidth(ScreenUtils.dp2px(context.getApplicationContext(), 14));
    indicator.setRoundRadius(ScreenUtils.dp2px(context.getApplicationContext(), 1));

    // The start end accelerates and the far end decelerates with factor 3, so the line stretches
    // and then catches up while sliding between tabs.
    indicator.setStartInterpolator(new AccelerateInterpolator());
    indicator.setEndInterpolator(new DecelerateInterpolator(3.0f));
    indicator.setColors(context.getResources().getColor(R.color.color_FEE35D));
    indicator.setYOffset(ScreenUtils.dp2px(context.getApplicationContext(), 5));
    return indicator;
  }

  @Override
  public IPagerTitleView getTitleView(Context context, int index) {
      // Bold is toggled through the paint's fake-bold flag, which changes the weight without
      // swapping typefaces; getPaint is null-checked before use.
      ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context) {
          // 未选中时取消加粗
          @Override
          public void onDeselected(int index, int totalCount) {
              TextPaint textPaint = getPaint();
              if (textPaint != null){
                  textPaint.setFakeBoldText(false);
              }
          }

          // 选中时加粗
          @Override
          public void onSelected(int index, int totalCount) {
              TextPaint textPaint = getPaint();
              if (textPaint != null){
                  textPaint.setFakeBoldText(true);
              }
          }
      };
      // index must be within the titles list. The text size is 15sp, and the 20dp side padding
      // sets the spacing between tabs.
      titleView.setText(titles.get(index));
      titleView.setTextSize(15);
      int paddingH = ScreenUtils.dp2px(context.getApplicationContext(), 20);
      titleView.setPadding(paddingH, 0, paddingH, 0);
      // The selected colour is the same yellow as the indicator, so the line and the active title
      // match.
      titleView.setNormalColor(context.getResources().getColor(R.color.color_9F9F9F));
      titleView.setSelectedColor(context.getResources().getColor(R.color.color_FEE35D));

      return titleView;
  }
}
