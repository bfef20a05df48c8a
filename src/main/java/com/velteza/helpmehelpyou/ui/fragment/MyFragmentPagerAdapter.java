/*
 * Passes the fragment manager and the fragment list unchanged to FragmentAdapter, which serves the
 * pages in list order.
 */
package com.velteza.helpmehelpyou.ui.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.velteza.helpmehelpyou.ui.adapter.FragmentAdapter;

import java.util.List;

/** The record screen's pages: a FragmentAdapter. */
public class MyFragmentPagerAdapter extends FragmentAdapter {

    public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
