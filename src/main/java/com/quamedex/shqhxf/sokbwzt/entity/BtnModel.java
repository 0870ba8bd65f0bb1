package com.quamedex.shqhxf.sokbwzt.entity;

import java.util.ArrayList;
import java.util.List;

import cuvb.gouh.cvilkmj.R;

/**
 * A picture button; imgSel and imgNor are its checked and plain looks.
 */
public class BtnModel {
    public int img;
    public int imgSel;
    public int imgNor;

    public BtnModel(int imgSel, int imgNor) {
        this.img = imgNor;
        this.imgSel = imgSel;
        this.imgNor = imgNor;
    }

    /**
     * The wallpaper categories 风景 可爱 少女 男 情侣, in the order ImageFragment maps them.
     */
    public static List<BtnModel> getData1() {
        List<BtnModel> list = new ArrayList<>();
        list.add(new BtnModel(R.mipmap.image_fun1_sel, R.mipmap.image_fun1_nor));
        list.add(new BtnModel(R.mipmap.image_fun2_sel, R.mipmap.image_fun2_nor));
        list.add(new BtnModel(R.mipmap.image_fun3_sel, R.mipmap.image_fun3_nor));
        list.add(new BtnModel(R.mipmap.image_fun4_sel, R.mipmap.image_fun4_nor));
        list.add(new BtnModel(R.mipmap.image_fun5_sel, R.mipmap.image_fun5_nor));
        return list;
    }
}
