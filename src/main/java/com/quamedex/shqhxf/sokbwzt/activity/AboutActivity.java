/*
 * Shows an about screen with a title bar, a fixed version label and tappable entries. Taps on the
 * user, privacy and filing entries all go through onClick, which opens either PrivacyActivity with
 * a mode number or IcpActivity.
 */
package com.quamedex.shqhxf.sokbwzt.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quamedex.shqhxf.sokbwzt.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import cuvb.gouh.cvilkmj.R;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.version)
    TextView version;

    @BindView(R.id.tv)
    TextView tv;

    /**
     * Attached as the listener of the top bar's back image button, so tapping it closes this
     * screen.
     */
    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("关于我们").setTextColor(Color.BLACK);
        topBar.addLeftImageButton(R.mipmap.feed_black_back, R.id.top_bar_left_image).setOnClickListener(this::onBackClick);
        version.setText("V1.1");

    }

    /**
     * Dispatches on the clicked view's id: qib_user passes 1 and qib_private passes 0 to
     * PrivacyActivity.start, while tv and tv_icp share one branch that opens IcpActivity. An id
     * not listed here matches no case and does nothing.
     */
    @OnClick({R.id.qib_user, R.id.qib_private,R.id.tv,R.id.tv_icp})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qib_user:
                PrivacyActivity.start(activity, 1);
                break;
            case R.id.qib_private:
                PrivacyActivity.start(activity, 0);
                break;
            case R.id.tv:
            case R.id.tv_icp:
                startActivity(new Intent(context, IcpActivity.class));
                break;
        }
    }
}
