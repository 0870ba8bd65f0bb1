/*
 * Profile tab with a white title bar, links to the ICP screen and two PrivacyActivity pages, a
 * feedback panel and a switch for personalized ads. The panel slides in from the bottom and slides
 * out downward, and its text is cleared whenever it closes. The ad switch reads and writes
 * AdSettings, and the icon is kept in step with the stored flag on start and on every toggle.
 */
package com.quamedex.shqhxf.sokbwzt.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quamedex.shqhxf.sokbwzt.activity.IcpActivity;
import com.quamedex.shqhxf.sokbwzt.activity.PrivacyActivity;
import com.quamedex.shqhxf.sokbwzt.ad.AdFragment;
import com.quamedex.shqhxf.sokbwzt.ad.AdSettings;
import com.qmuiteam.qmui.util.QMUIDirection;
import com.qmuiteam.qmui.util.QMUIViewHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import cuvb.gouh.cvilkmj.R;

public class MineFragment extends AdFragment {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;
    @BindView(R.id.et_des)
    EditText etDes;
    @BindView(R.id.cl_advice)
    ConstraintLayout clAdvice;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        topBar.setTitle("我的").setTextColor(Color.WHITE);

        // The icon is set from the stored flag at startup, so it matches what a later toggle
        // flips.
        qib_user_notice.setImageResource(AdSettings.isPersonalizedAdEnabled() ? R.mipmap.icon_set_notice_open : R.mipmap.icon_set_notice_close);
    }

    @OnClick({R.id.qib_advice, R.id.qib_close, R.id.qib_private, R.id.qib_submit, R.id.qib_user, R.id.qib_user_notice, R.id.tv_icp})
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_icp:
                startActivity(new Intent(context, IcpActivity.class));
                break;
            case R.id.qib_private:
                // Both privacy buttons open the same activity and differ only by the int argument,
                // 0 or 1.
                PrivacyActivity.start(activity, 0);
                break;
            case R.id.qib_user:
                PrivacyActivity.start(activity, 1);
                break;
            case R.id.qib_advice:
                showAdvicePanel(clAdvice);
                break;
            case R.id.qib_close:
                // The text is cleared before the panel hides, so reopening it starts empty.
                etDes.setText("");
                hideAdvicePanel(clAdvice);
                break;
            case R.id.qib_submit:
                QMUIDialog.MessageDialogBuilder dialogBuilder = new QMUIDialog.MessageDialogBuilder(activity);

                // Trimmed before the check, so input of only spaces counts as empty and gets the
                // prompt instead of the thank-you message.
                if (etDes.getText().toString().trim().isEmpty()) {
                    dialogBuilder.setMessage("请多写几个字呗~");
                    dialogBuilder.addAction("确定", (dialog, index) -> {
                        dialog.dismiss();
                    });
                } else {
                    dialogBuilder.setMessage("您的反馈已经提交，我们会尽快查看，谢谢您的反馈！");
                    // Confirming the thank-you dialog hides and clears the panel. Confirming the
                    // prompt only closes the dialog.
                    dialogBuilder.addAction("确定", (dialog, index) -> onFeedbackConfirmed(dialog, index));
                }

                dialogBuilder.show();

                break;
            case R.id.qib_user_notice:
                // Reads the stored flag, stores its opposite, and swaps the icon and toast to
                // match.
                if (AdSettings.isPersonalizedAdEnabled()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    AdSettings.setPersonalizedAdEnabled(false);
                    Toast.makeText(activity, "个性化广告已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    AdSettings.setPersonalizedAdEnabled(true);
                    Toast.makeText(activity, "个性化广告已开启", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Same cleanup as the close button but in the opposite order, followed by dismissing the
     * dialog.
     */
    private void onFeedbackConfirmed(QMUIDialog dialog, int index) {
        hideAdvicePanel(clAdvice);
        etDes.setText("");

        dialog.dismiss();
    }

    private void showAdvicePanel(View view) {
        // A 500 ms slide upward. The listener's only work is to make the view visible once the
        // animation ends.
        QMUIViewHelper.slideIn(view, 500, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        }, true, QMUIDirection.BOTTOM_TO_TOP);

    }

    private void hideAdvicePanel(View view) {
        // A 200 ms slide downward with an empty listener, so any visibility change comes from
        // QMUIViewHelper itself.
        QMUIViewHelper.slideOut(view, 200, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        }, true, QMUIDirection.TOP_TO_BOTTOM);
    }


}
