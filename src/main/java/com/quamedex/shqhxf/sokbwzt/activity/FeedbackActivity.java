/*
 * Feedback form with a description, a phone field and an image slot. Tapping the image opens the
 * media picker, and the chosen picture is loaded into the slot with Glide. Submit checks the text
 * fields and closes the screen with a thank-you toast. The picked image and the typed text are not
 * kept after the screen closes.
 */
package com.quamedex.shqhxf.sokbwzt.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.quamedex.shqhxf.sokbwzt.ad.AdActivity;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;

import cuvb.gouh.cvilkmj.R;

public class FeedbackActivity extends AdActivity {
    @BindView(R.id.qib_back)
    ImageView qibBack;
    @BindView(R.id.edit_des)
    EditText editDes;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.qiv_choice)
    QMUIRadiusImageView2 qivChoice;


    private ActivityResultLauncher<PickerMediaParameter> pickMediaLauncher;

    private void onBackClick(View view) {
        finish();
    }


    /**
     * Only the first returned item is shown; a cancelled pick leaves the current image untouched.
     */
    private void onPickMediaResult(PickerMediaResult result) {
        if (result.isPicked()) {
            String picPath = result.getResultData().get(0).getPath();
            Glide.with(activity).load(picPath)
                    .placeholder(R.mipmap.feed_ic_empty)
                    .into(qivChoice);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        qibBack.setOnClickListener(this::onBackClick);

        pickMediaLauncher = registerForActivityResult(new PickerMediaContract(), this::onPickMediaResult);

    }

    @OnClick({R.id.btnSubmit, R.id.qiv_choice})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                String content = editDes.getText().toString();
                String phone = editPhone.getText().toString();
                // As in the advice form, submission is refused only when both fields are blank
                // after trimming.
                if (content.trim().isEmpty() && phone.trim().isEmpty()) {
                    Toast.makeText(activity, "请输入您的意见或建议", Toast.LENGTH_SHORT).show();
                    return;
                }

                Toast.makeText(activity, "反馈成功，根据您提出的问题，我们会尽快给您解决，感谢您的支持！", Toast.LENGTH_SHORT).show();

                finish();

                break;
            case R.id.qiv_choice:
                // No max is set here, unlike the album screen's limit of 20, so the picker's own
                // default count applies.
                PickerMediaParameter parameter = new PickerMediaParameter();
                parameter.picture();
                parameter.requestCode(1);
                pickMediaLauncher.launch(parameter);
                break;
        }

    }

    /**
     * Calls ButterKnife.bind(this) after super.onCreate, so the bound fields are set from that
     * point on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
