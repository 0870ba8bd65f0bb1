/*
 * Hosts two child pages, Zd2Fragment and VidFragment, in a pager that can be switched only from a
 * horizontal list of title buttons. initView shows the feed ad, builds the button list from titles
 * and then calls setupPages. A click on button n marks it checked and jumps the pager to page n
 * with no animation. The title array and the page list are matched purely by index.
 */
package com.quamedex.shqhxf.sokbwzt.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamedex.shqhxf.sokbwzt.ad.AdFragment;
import com.quamedex.shqhxf.sokbwzt.adapter.ChoicePageAdapter;
import com.quamedex.shqhxf.sokbwzt.base.BaseFragment;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import cuvb.gouh.cvilkmj.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Page2Fragment extends AdFragment {
    @BindView(R.id.pager)
    QMUIViewPager pager;
    @BindView(R.id.btnList)
    RecyclerView btnList;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    /**
     * Two entries, to match the two pages built in setupPages. selectPage passes a button's
     * position straight to the pager as a page index.
     */
    private String[] titles = new String[]{"图片编辑", "视频编辑"};
    private ArrayList<BaseFragment> fragments;
    private ChoicePageAdapter choiceAdapter;

    private void setupPages() {
        fragments = new ArrayList<>();
        fragments.add(new Zd2Fragment());
        fragments.add(new VidFragment());
        // getChildFragmentManager is used because the pages live inside this fragment. The adapter
        // hands back these same instances rather than creating new ones.
        pager.setAdapter(new FragmentListAdapter(getChildFragmentManager(), fragments));
        // Swiping is turned off, so the title list is the only way to change page.
        pager.setSwipeable(false);
    }

    private void selectPage(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        choiceAdapter.setCheckedPosition(position);
        // false skips the smooth scroll. For example, tapping the second title gives position 1,
        // checks that button and shows VidFragment at once.
        pager.setCurrentItem(position, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_page2;
    }

    @Override
    protected void initView() {
        showFeedAd(flFeed);
        choiceAdapter = new ChoicePageAdapter(Arrays.asList(titles));
        btnList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        btnList.setAdapter(choiceAdapter);
        choiceAdapter.setOnItemClickListener((adapter, view, position) -> selectPage(adapter, view, position));
        setupPages();
    }

    /**
     * Adapter over a fixed list: getCount is the list size, and getItem returns the stored
     * fragment at that index.
     */
    private class FragmentListAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> pages;

        public FragmentListAdapter(@NonNull FragmentManager fm, List<BaseFragment> pages) {
            super(fm);
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }
    }
}
