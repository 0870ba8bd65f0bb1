/*
 * Stores one picture path as a LitePal row, linked to its album only by the folder name string.
 */
package com.quamedex.shqhxf.sokbwzt.entity;

import org.litepal.LitePalSupport;

/**
 * A picture added to the album of that folderName.
 */
public class PictureModel extends LitePalSupport {
    private long id;
    /**
     * Matches FolderModel's folderName; FolderModel.deleteWithPictures removes rows by this value.
     */
    private String folderName;
    private String picPath;

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }
}
