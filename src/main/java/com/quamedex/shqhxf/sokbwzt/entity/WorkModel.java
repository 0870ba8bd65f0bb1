/*
 * Stores one saved work as a LitePal row, keeping its title, file path, kind and the time it was
 * saved.
 */
package com.quamedex.shqhxf.sokbwzt.entity;

import java.util.Date;

import org.litepal.LitePalSupport;

/**
 * A saved work: type 0 is a picture, 1 a video.
 */
public class WorkModel extends LitePalSupport {
    private long id;
    private String title;
    private String path;
    /**
     * 0 for a picture, 1 for a video; other values are not checked here.
     */
    private int type;
    /**
     * No default is given, so it stays null until setDate is called.
     */
    private Date date;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
