/*
 * Pages a fixed list of fragments in a ViewPager with optional tab titles.
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the current page reach the resumed state while
 * the others stay merely started.
 */
package com.quamedex.shqhxf.sokbwzt.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.quamedex.shqhxf.sokbwzt.base.BaseFragment;

import java.util.ArrayList;

public class FragmentAdapter extends FragmentPagerAdapter {

    private ArrayList<BaseFragment> fragments;
    private ArrayList<String> titles;

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the stored instances themselves; position must be below the list size.
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles apply only when both lists have the same length. For example, three fragments
        // with two titles show no titles at all, because super returns null.
        if(titles != null && titles.size() == fragments.size())
            return titles.get(position);
        return super.getPageTitle(position);
    }

    public FragmentAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments, ArrayList<String> titles) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // Both lists are kept by reference, not copied.
        this.fragments = fragments;
        this.titles = titles;
    }
}
