// Stand-in for the pickmedialib picker (com.quexin.pickmedialib), not served by any registry: one media file.
package com.quexin.pickmedialib;

import android.media.MediaMetadataRetriever;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class MediaModel implements Parcelable {
    public static final Creator<MediaModel> CREATOR = new Creator<MediaModel>() {
        @Override
        public MediaModel createFromParcel(Parcel in) {
            return new MediaModel(in);
        }

        @Override
        public MediaModel[] newArray(int size) {
            return new MediaModel[size];
        }
    };

    private final String path;
    private final String name;
    private final long size;
    private final int type;
    private final String duration;

    MediaModel(String path) {
        File file = new File(path);
        this.path = path;
        name = file.getName();
        size = file.length();
        type = MediaUtils.typeOf(name);
        long milliseconds = type == MediaUtils.TYPE_PICTURE ? 0
                : MediaUtils.readMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION)[0];
        duration = com.doris.media.picker.utils.MediaUtils.formatDuration(milliseconds);
    }

    private MediaModel(Parcel in) {
        path = in.readString();
        name = in.readString();
        size = in.readLong();
        type = in.readInt();
        duration = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(path);
        out.writeString(name);
        out.writeLong(size);
        out.writeInt(type);
        out.writeString(duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public String getSizeText() {
        return MediaUtils.formatSize(size);
    }

    /** 1 picture, 2 video, 3 audio. */
    public int getType() {
        return type;
    }

    /** "mm:ss"; "00:00" for pictures and when unknown. */
    public String getDuration() {
        return duration;
    }
}
