/*
 * Collects a feedback description and a contact phone from two text boxes. When submit is tapped
 * it shows a confirmation toast and closes; the input is only checked, not stored or sent.
 */
package com.quamedex.shqhxf.sokbwzt.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quamedex.shqhxf.sokbwzt.ad.AdActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import cuvb.gouh.cvilkmj.R;

public class AdviceActivity extends AdActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.edit_des)
    EditText editDes;
    @BindView(R.id.edit_phone)
    EditText editPhone;

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advice;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("意见反馈").setTextColor(Color.BLACK);
        topBar.addLeftImageButton(R.mipmap.icon_black_back, R.id.top_bar_left_image).setOnClickListener(this::onBackClick);
    }

    @OnClick({R.id.btnSubmit})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                String content = editDes.getText().toString();
                String phone = editPhone.getText().toString();
                // Rejects only when both fields are blank after trimming, so text in either one is
                // enough. For example, content "  " with phone "123" passes and the screen closes.
                if (content.trim().isEmpty() && phone.trim().isEmpty()) {
                    Toast.makeText(activity, "未输入反馈建议及联系方式", Toast.LENGTH_SHORT).show();
                    return;
                }

                Toast.makeText(activity, "反馈已提交", Toast.LENGTH_SHORT).show();
                finish();
                break;

        }
    }
}
