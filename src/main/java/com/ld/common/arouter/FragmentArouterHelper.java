package com.ld.common.arouter;

import androidx.fragment.app.Fragment;

import com.ld.help.HelpFragment;
import com.ld.mine.fragment.MineFragment;
import com.ld.yunphone.fragment.HomeFragment;

/**
 * The main screen's tab fragments: the classes their @Route paths name are instantiated directly.
 */
public class FragmentArouterHelper {

    /** /module_home/home */
    public static Fragment getHomeFrag() {
        return new HomeFragment();
    }

    public static Fragment getHelpFrag() {
        return new HelpFragment();
    }

    /** /module_mine/mine */
    public static Fragment getMineFrag() {
        return new MineFragment();
    }
}
