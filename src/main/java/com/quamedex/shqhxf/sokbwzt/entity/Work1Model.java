/*
 * Stores one exported video as a LitePal row; only the path has a setter here, and the title only
 * a getter.
 */
package com.quamedex.shqhxf.sokbwzt.entity;

import org.litepal.LitePalSupport;

/**
 * A video exported by the video tools.
 */
public class Work1Model extends LitePalSupport {
    private long id;
    private String title;
    private String path;

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
