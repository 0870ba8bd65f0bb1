package com.quamedex.shqhxf.sokbwzt.entity;

import org.litepal.LitePal;
import org.litepal.LitePalSupport;

/**
 * An album: its name and when it was made.
 */
public class FolderModel extends LitePalSupport {
    private long id;
    private String folderName;
    private String time;

    public long getId() {
        return id;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Deletes the album and the pictures filed under its name.
     */
    public void deleteWithPictures() {
        LitePal.delete(FolderModel.class, id);
        LitePal.deleteAll(PictureModel.class, "folderName = ?", folderName);
    }
}
