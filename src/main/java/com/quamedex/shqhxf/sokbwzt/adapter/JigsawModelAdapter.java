/*
 * Lists every puzzle layout from PuzzleUtils as a non-interactive preview inside a rounded frame.
 * The checked layout's frame is painted the primary color and the others the default background,
 * with none selected at first.
 */
package com.quamedex.shqhxf.sokbwzt.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.xiaopo.flying.puzzle.PuzzleLayout;
import com.xiaopo.flying.puzzle.PuzzleUtils;
import com.xiaopo.flying.puzzle.SquarePuzzleView;

import cuvb.gouh.cvilkmj.R;

/**
 * 描述：拼图模版
 */

public final class JigsawModelAdapter extends BaseCheckPositionAdapter<PuzzleLayout, BaseViewHolder> {
    public JigsawModelAdapter() {
        super(R.layout.item_jigsaw_model, PuzzleUtils.getAllPuzzleLayouts());
        checkedPosition  = -1;
    }

    @Override
    protected void convert(BaseViewHolder holder, PuzzleLayout item) {
        QMUIFrameLayout frameLayout = holder.getView(R.id.qfl_item);
        // 5 dp is converted to pixels for the screen density; at density 3 that is 15 px.
        frameLayout.setRadius(QMUIDisplayHelper.dp2px(getContext(), 5));
        SquarePuzzleView squarePuzzleView = holder.getView(R.id.item_puzzle);
        squarePuzzleView.setNeedDrawLine(true);
        squarePuzzleView.setNeedDrawOuterLine(true);
        // Touch is disabled, so the preview can't be dragged or edited inside the list.
        squarePuzzleView.setTouchEnable(false);
        squarePuzzleView.setPuzzleLayout(item);
        // Set on every bind so recycled rows drop an old highlight.
        int color = ContextCompat.getColor(getContext(), (getItemPosition(item) == checkedPosition) ? R.color.colorPrimary : R.color.default_bg);
        frameLayout.setBackgroundColor(color);
    }
}
