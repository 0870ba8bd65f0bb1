/*
 * Shows the settings screen and turns taps on its five bound buttons into navigation. Three
 * buttons open an activity by class, one shares a text invitation through the system chooser and
 * one opens PrivacyActivity. viewClick is reached through the listeners in
 * SetFragment_ViewBinding, which pass the tapped view so the switch can route by id.
 */
package com.quamedex.shqhxf.sokbwzt.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.quamedex.shqhxf.sokbwzt.activity.AboutActivity;
import com.quamedex.shqhxf.sokbwzt.activity.FeedbackActivity;
import com.quamedex.shqhxf.sokbwzt.activity.PrivacyActivity;
import com.quamedex.shqhxf.sokbwzt.activity.SetPersonalizedActivity;
import com.quamedex.shqhxf.sokbwzt.ad.AdFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.litepal.R;

public class SetFragment extends AdFragment {
    @BindView(cuvb.gouh.cvilkmj.R.id.topBar)
    QMUITopBarLayout topBar;

    /**
     * Static, so any Context can call it. It builds a plain-text send intent carrying shareText
     * and starts it wrapped in a chooser titled with the app_name string.
     */
    public static void shareText(Context context, String shareText) {
        // 指定 ACTION_SEND 行为
        Intent intent = new Intent(Intent.ACTION_SEND);
        // 设置分享内容的类型
        intent.setType("text/plain");
        // 添加分享内容
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 创建分享的 Dialog
        intent = Intent.createChooser(intent, context.getString( R.string.app_name));
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return cuvb.gouh.cvilkmj.R.layout.fragment_set;
    }

    @Override
    protected void initView() {
    }

    @OnClick
    public void viewClick(View v) {
        // intent stays null only on paths that return early. So startActivity below is reached
        // only from the feedback, about and ad-settings cases, and each of those has assigned it.
        Intent intent = null;
        switch (v.getId()) {
            case cuvb.gouh.cvilkmj.R.id.qib_feedback:
                intent = new Intent(mActivity, FeedbackActivity.class);
                break;
            case cuvb.gouh.cvilkmj.R.id.qib_about:
                intent = new Intent(mActivity, AboutActivity.class);
                break;
            case cuvb.gouh.cvilkmj.R.id.qib_share:
                // Share and privacy start their own screens, so they return instead of falling
                // through to startActivity.
                shareText(mActivity, "这么有趣的APP,赶快搜索" + mActivity.getString(R.string.app_name) +"来下载体验下吧!");
                return;
            case cuvb.gouh.cvilkmj.R.id.qib_ad_set:
                intent = new Intent(mActivity, SetPersonalizedActivity.class);
                break;
            case cuvb.gouh.cvilkmj.R.id.qib_private:
                PrivacyActivity.start(mActivity, 0);
                return;
            default:
                return;
        }
        startActivity(intent);
    }
}
