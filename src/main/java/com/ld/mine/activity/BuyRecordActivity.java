/*
 * Sets up the order-record screen: a top bar, a MagicIndicator tab strip and a ViewPager2, all
 * wired in initView from act_buy_record. The indicator takes its titles and the pager its
 * fragments from the view model, so the two lists must match in length and order.
 */
package com.ld.mine.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.ld.base.arch.base.android.BaseActivity;
import com.ld.base.mui.bar.TopBarLayout;
import com.ld.mine.R;
import com.ld.mine.adapter.OrderRecordVpAdapter;
import com.ld.mine.viewmodel.BuyRecordViewModel;

import e.l.f.indicator.MagicTabAdapter;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Order records: a recharge tab and a purchase tab (BuyRecordViewModel.titles/fragments) over a
 * pager.
 */
public class BuyRecordActivity extends BaseActivity<BuyRecordViewModel> {

    @Override
    public int getLayoutId() {
        return R.layout.act_buy_record;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        TopBarLayout topBar = findViewById(R.id.top_bar);
        topBar.setTitle(getString(R.string.my_orders));
        topBar.addBackButton().setOnClickListener(v -> onBackPressed());

        MagicIndicator indicator = findViewById(R.id.magic_indicator);
        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs across the strip's width instead of letting them scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new MagicTabAdapter(getViewModel().titles(this)));
        indicator.setNavigator(navigator);

        ViewPager2 viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new OrderRecordVpAdapter(this, getViewModel().fragments()));
        // Only page selection is forwarded, so the indicator jumps to the new tab without
        // following scroll offsets.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }
        });
    }

    @Override
    @Nullable
    public View getToolbar() {
        // Returns the same TopBarLayout that initView configures.
        return findViewById(R.id.top_bar);
    }
}
