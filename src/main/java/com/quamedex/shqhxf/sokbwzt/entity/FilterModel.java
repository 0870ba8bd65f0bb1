/*
 * Lists the electronic album's filter choices and turns a chosen one into a photomovie filter.
 * getAlbumModel builds the icon and title pairs in display order. initFilter maps a model's icon
 * back to a filter object, so the icon resource also serves as the filter's key.
 */
package com.quamedex.shqhxf.sokbwzt.entity;

import com.hw.photomovie.moviefilter.GrayMovieFilter;
import com.hw.photomovie.moviefilter.IMovieFilter;
import com.hw.photomovie.moviefilter.NegativeMovieFilter;
import com.hw.photomovie.moviefilter.OldMovieFilter;
import com.hw.photomovie.moviefilter.VignetteMovieFilter;
import com.hw.photomovie.moviefilter.WarmMovieFilter;

import java.util.ArrayList;
import java.util.List;

import cuvb.gouh.cvilkmj.R;

/**
 * A filter of the electronic album, known by its icon.
 */
public class FilterModel {
    private final int icon;
    private final String title;

    public FilterModel(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Builds a new list on each call. The first entry has no filter behind it, and each of the
     * other five matches one case of initFilter.
     */
    public static List<FilterModel> getAlbumModel() {
        List<FilterModel> list = new ArrayList<>();
        list.add(new FilterModel(R.mipmap.album_filter_none, "原图"));
        list.add(new FilterModel(R.mipmap.album_filter_gray, "黑白"));
        list.add(new FilterModel(R.mipmap.album_filter_old, "怀旧"));
        list.add(new FilterModel(R.mipmap.album_filter_warm, "暖色"));
        list.add(new FilterModel(R.mipmap.album_filter_vignette, "暗角"));
        list.add(new FilterModel(R.mipmap.album_filter_negative, "负片"));
        return list;
    }

    /**
     * The movie filter of the model with this icon; null for the original picture.
     */
    public static IMovieFilter initFilter(int icon) {
        // Each call returns a new filter object, so two callers never share one filter's state.
        switch (icon) {
            case R.mipmap.album_filter_gray:
                return new GrayMovieFilter();
            case R.mipmap.album_filter_old:
                return new OldMovieFilter();
            case R.mipmap.album_filter_warm:
                return new WarmMovieFilter();
            case R.mipmap.album_filter_vignette:
                return new VignetteMovieFilter();
            case R.mipmap.album_filter_negative:
                return new NegativeMovieFilter();
            // The original-picture icon and any icon not listed land here; for example,
            // album_filter_none gives null, the original picture.
            default:
                return null;
        }
    }
}
