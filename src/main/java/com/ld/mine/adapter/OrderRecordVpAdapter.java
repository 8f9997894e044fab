/*
 * Feeds a ViewPager2 with pages taken from a caller-supplied fragment list, handing back the
 * list's own fragment instances by position.
 */
package com.ld.mine.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ld.common.ui.fragment.EmptyFragment;

import java.util.List;

public class OrderRecordVpAdapter extends FragmentStateAdapter {
    private List<Fragment> fragments;

    public OrderRecordVpAdapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // A position at or past the list size gets a new EmptyFragment instead of an index
        // exception.
        if (position<fragments.size()){
            return fragments.get(position);
        }else {
            return new EmptyFragment();
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero pages, so the pager never asks createFragment for a position.
        return fragments==null?0:fragments.size();
    }
}
