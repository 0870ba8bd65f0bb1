/*
 * Shows a three-column grid of wallpaper entries for the category passed in the launch intent, and
 * opens a full-screen preview of an entry when it is tapped. initView sets up the top bar, grid
 * and adapter, reads the "type" extra, then posts loadData to the RecyclerView. loadData fetches
 * the list for that type and posts showData about 500 ms later, which hands the list to the
 * adapter. A tap previews the image only while write-storage permission is held; otherwise a
 * dialog offers to request it.
 */
package com.quamedex.shqhxf.sokbwzt.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamedex.shqhxf.sokbwzt.util.WallpaperRepository;
import com.quamedex.shqhxf.sokbwzt.ad.AdActivity;
import com.quamedex.shqhxf.sokbwzt.adapter.ImageAdapter;
import com.quamedex.shqhxf.sokbwzt.decoration.GridSpaceItemDecoration;
import com.quamedex.shqhxf.sokbwzt.entity.DataModel;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import cuvb.gouh.cvilkmj.R;


import java.util.ArrayList;
import java.util.List;

/**
 * 壁纸列表更多页面
 */
public class ImageActivity extends AdActivity {
	@BindView(R.id.topBar)
	QMUITopBarLayout topBar;

	@BindView(R.id.rv1)
	RecyclerView rv1;

	private List<DataModel> dataList = new ArrayList<>();
	private ImageAdapter imageAdapter;

	//当前类型
	private String type;

	/**
	 * Asks the system for write-storage permission with request code 1, then closes the dialog
	 * that led here.
	 */
	private void requestStoragePermission(QMUIDialog dialog, int index) {
		ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
		dialog.dismiss();
	}

	private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		//存储权限，用于将图片保存到相册
		if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			ImagePreview previewBuilder = ImagePreview.getInstance();
			previewBuilder.setContext(context);
			// The position indexes the adapter's current list, so that entry's content is the
			// image passed to the preview.
			previewBuilder.setImage(imageAdapter.getItem(position).content);
			previewBuilder.setShowCloseButton(true);
			previewBuilder.setShowDownButton(true);
			previewBuilder.start();
		} else {
			QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(activity);
			builder.setTitle("\u4f7f\u7528\u8be5\u529f\u80fd\u9700\u8981\u4ee5\u4e0b\u6743\u9650\uff1a");
			builder.setMessage("\u5b58\u50a8\u6743\u9650/\u7167\u7247\u6743\u9650\u8bf4\u660e:\u7528\u4e8e\u5728\u4fdd\u5b58\u58c1\u7eb8\u573a\u666f\u4e2d\u8bfb\u53d6\u548c\u5199\u5165\u76f8\u518c\u548c\u6587\u4ef6\u5185\u5bb9");
			// The first action only closes the dialog, while the second one starts the permission
			// request.
			builder.addAction("\u5426", (dialog, which) -> dialog.dismiss());
			builder.addAction("\u662f", (dialog, which) -> requestStoragePermission(dialog, which));
			builder.show();
		}
	}

	/**
	 * 将数据展示到页面
	 */
	private void showData() {
		imageAdapter.setNewInstance(dataList);
	}

	/**
	 * 按类型加载数据
	 */
	private void loadData() {
		//设置topBar标题
		topBar.setTitle("\u66f4\u591a");

		// showData reads this field when it runs, so whatever list the field holds after the delay
		// is what the adapter receives.
		dataList = WallpaperRepository.getByCategory(type);

		//延迟500毫秒后展示数据
		rv1.postDelayed(this::showData, 500L);
	}

	/**
	 * 异步加载数据
	 */
	private void loadDataAsync() {
		// Posting defers loading until the RecyclerView's queue runs it after initView returns, so
		// the data shows about 500 ms after that.
		rv1.post(this::loadData);
	}

	/**
	 * The category travels as the "type" extra, which initView reads back.
	 */
	public static void start(Context context, String type) {
		Intent intent = new Intent(context, ImageActivity.class);
		intent.putExtra("type", type);
		context.startActivity(intent);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_image;
	}

	@Override
	protected void initView() {
		topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));

		rv1.setLayoutManager(new GridLayoutManager(context, 3));
		// The span count of 3 matches the GridLayoutManager, and both spacings are 20 dp converted
		// to pixels.
		rv1.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(context, 20), QMUIDisplayHelper.dp2px(context, 20)));

		//接收传递的type
		Intent intent = getIntent();
		// This must be set before loadDataAsync, because the posted load reads it.
		type = intent.getStringExtra("type");

		imageAdapter = new ImageAdapter();
		rv1.setAdapter(imageAdapter);
		//添加点击事件
		imageAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));

		//加载数据
		loadDataAsync();
	}

	private void onBackClick(View view) {
		finish();
	}
}
