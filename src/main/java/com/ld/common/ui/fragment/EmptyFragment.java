/*
 * Fragment that only inflates frg_empty_layout; the view, observer and data hooks required by
 * BaseFragment do nothing.
 */
package com.ld.common.ui.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ld.base.arch.base.android.BaseFragment;
import com.ld.common.R;

public class EmptyFragment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.frg_empty_layout;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initObserver() {

    }

    @Override
    public void initData() {

    }
}
