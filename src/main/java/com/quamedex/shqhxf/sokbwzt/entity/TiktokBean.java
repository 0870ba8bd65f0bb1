package com.quamedex.shqhxf.sokbwzt.entity;

/**
 * A picture with a title, as TypeAdapter shows it.
 */
public class TiktokBean {
    public String img;
    public String title;
}
