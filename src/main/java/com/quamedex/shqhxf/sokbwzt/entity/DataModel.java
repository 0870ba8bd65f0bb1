package com.quamedex.shqhxf.sokbwzt.entity;

/**
 * A wallpaper: its thumbnail and its full picture.
 */
public class DataModel {
    public String img;
    public String content;

    public DataModel(String img, String content) {
        this.img = img;
        this.content = content;
    }
}
