/*
 * Declares an activity on NonViewModel whose layout ID is 0 and whose view, observer and data
 * hooks do nothing.
 */
package com.ld.mine.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ld.base.arch.base.android.BaseActivity;
import com.ld.mine.viewmodel.NonViewModel;

public class MineShareActivity extends BaseActivity<NonViewModel> {

    @Override
    public int getLayoutId() {
        return 0;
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
