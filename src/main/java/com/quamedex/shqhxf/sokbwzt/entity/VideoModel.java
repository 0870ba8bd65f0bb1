package com.quamedex.shqhxf.sokbwzt.entity;

/**
 * A video cover with a title, as VideoAdapter shows it.
 */
public class VideoModel {
    public String img;
    public String title;
}
