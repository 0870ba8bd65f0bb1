/*
 * Builds the main screen as a swipeable pager of twelve fragments with a tab strip above it. The
 * fragments and the tab titles are two parallel lists handed together to the fragment adapter.
 * setupWithViewPager then creates one tab per page and keeps the selected tab and page in step.
 */
package com.quamedex.shqhxf.sokbwzt.activity;

import com.google.android.material.tabs.TabLayout;
import com.quamedex.shqhxf.sokbwzt.adapter.FragmentAdapter;
import com.quamedex.shqhxf.sokbwzt.base.BaseActivity;
import com.quamedex.shqhxf.sokbwzt.base.BaseFragment;
import com.quamedex.shqhxf.sokbwzt.fragment.AlbumFragment;
import com.quamedex.shqhxf.sokbwzt.fragment.Dz1Fragment;
import com.quamedex.shqhxf.sokbwzt.fragment.Dz2Fragment;
import com.quamedex.shqhxf.sokbwzt.fragment.EditFragment;
import com.quamedex.shqhxf.sokbwzt.fragment.ImageFragment;
import com.quamedex.shqhxf.sokbwzt.fragment.MineFragment;
import com.quamedex.shqhxf.sokbwzt.fragment.Page2Fragment;
import com.quamedex.shqhxf.sokbwzt.fragment.PhotoFragment;
import com.quamedex.shqhxf.sokbwzt.fragment.SetFragment;
import com.quamedex.shqhxf.sokbwzt.fragment.Ta1Fragment;
import com.quamedex.shqhxf.sokbwzt.fragment.WallpaperFragment;
import com.quamedex.shqhxf.sokbwzt.fragment.ZixunFragment;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import java.util.ArrayList;
import java.util.Arrays;

import cuvb.gouh.cvilkmj.R;

/**
 * The main screen: every top-level page, one tab each.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        // Kept in step with the titles list below, twelve entries each, each title at the same
        // index as its fragment; adding or moving a page means changing both lists.
        ArrayList<BaseFragment> fragments = new ArrayList<>(Arrays.asList(new Ta1Fragment(), new Page2Fragment(),
                new EditFragment(), new AlbumFragment(), new Dz1Fragment(), new Dz2Fragment(), new ImageFragment(),
                new WallpaperFragment(), new ZixunFragment(), new PhotoFragment(), new MineFragment(), new SetFragment()));
        ArrayList<String> titles = new ArrayList<>(Arrays.asList("修图", "编辑", "文件夹", "相册", "相册集", "互传",
                "壁纸", "壁纸精选", "资讯", "电子相册", "我的", "设置"));
        QMUIViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments, titles));
        TabLayout tabs = findViewById(R.id.tabs);
        // The tabs are built from the adapter already set on the pager.
        tabs.setupWithViewPager(pager);
    }
}
