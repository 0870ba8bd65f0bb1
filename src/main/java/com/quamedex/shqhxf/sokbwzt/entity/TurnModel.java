/*
 * Lists the electronic album's transition choices, each pairing an icon and a label with the
 * photomovie transition type it stands for. getTurnModel builds the list in display order. The
 * type travels with each entry, so unlike FilterModel no lookup by icon is needed.
 */
package com.quamedex.shqhxf.sokbwzt.entity;

import com.hw.photomovie.PhotoMovieFactory;

import java.util.ArrayList;
import java.util.List;

import cuvb.gouh.cvilkmj.R;

/**
 * A transition of the electronic album.
 */
public class TurnModel {
    private final int icon;
    private final String title;
    /**
     * The library's movie type, fixed at construction like the other fields.
     */
    private final PhotoMovieFactory.PhotoMovieType type;

    public TurnModel(int icon, String title, PhotoMovieFactory.PhotoMovieType type) {
        this.icon = icon;
        this.title = title;
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public PhotoMovieFactory.PhotoMovieType getType() {
        return type;
    }

    /**
     * Six entries, built anew on each call.
     */
    public static List<TurnModel> getTurnModel() {
        List<TurnModel> list = new ArrayList<>();
        list.add(new TurnModel(R.mipmap.turn_horizontal, "左右", PhotoMovieFactory.PhotoMovieType.HORIZONTAL_TRANS));
        list.add(new TurnModel(R.mipmap.turn_vertical, "上下", PhotoMovieFactory.PhotoMovieType.VERTICAL_TRANS));
        list.add(new TurnModel(R.mipmap.turn_scale, "缩放", PhotoMovieFactory.PhotoMovieType.SCALE));
        list.add(new TurnModel(R.mipmap.turn_gradient, "渐变", PhotoMovieFactory.PhotoMovieType.GRADIENT));
        list.add(new TurnModel(R.mipmap.turn_thaw, "溶解", PhotoMovieFactory.PhotoMovieType.THAW));
        list.add(new TurnModel(R.mipmap.turn_window, "开窗", PhotoMovieFactory.PhotoMovieType.WINDOW));
        return list;
    }
}
