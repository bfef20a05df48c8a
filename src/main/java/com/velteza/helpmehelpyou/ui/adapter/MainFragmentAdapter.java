package com.velteza.helpmehelpyou.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/** The home screen's pages (帮我, 帮你): a FragmentAdapter. */
public class MainFragmentAdapter extends FragmentAdapter {

    public MainFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
