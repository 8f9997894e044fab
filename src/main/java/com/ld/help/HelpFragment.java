/*
 * Inflates FragHelpFragmentBinding's layout as the fragment's view and keeps no binding, so
 * nothing in it is updated after creation. attachToParent is false because the fragment manager
 * adds the view to container itself.
 */
package com.ld.help;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ld.help.databinding.FragHelpFragmentBinding;

/**
 * The Help tab of the main screen.
 */
public class HelpFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return FragHelpFragmentBinding.inflate(inflater, container, false).getRoot();
    }
}
