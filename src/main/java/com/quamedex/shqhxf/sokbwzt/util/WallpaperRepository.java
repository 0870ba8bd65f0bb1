/*
 * Parses the bundled JSON catalogue on every call and turns each entry of each matching category
 * into a DataModel whose two paths are android_asset URLs.
 */
package com.quamedex.shqhxf.sokbwzt.util;

import com.quamedex.shqhxf.sokbwzt.entity.DataModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bundled wallpaper catalogue, assets/wallpaper/catalog.json: category name -> [{img, content}].
 */
public class WallpaperRepository {
    /**
     * Prefixed to each entry's relative img and content paths so the models carry loadable asset
     * URLs.
     */
    private static final String ASSETS = "file:///android_asset/";

    /**
     * The wallpapers of every category whose name contains the keyword (a category's own name
     * gives that category).
     */
    public static List<DataModel> getByCategory(String keyword) {
        List<DataModel> list = new ArrayList<>();
        // A null keyword returns an empty list instead of failing inside contains.
        if (keyword == null) return list;
        try {
            JSONObject catalog = new JSONObject(BitmapHolder.readFile("wallpaper/catalog.json"));
            for (Iterator<String> names = catalog.keys(); names.hasNext(); ) {
                String name = names.next();
                // This is a substring test, so an empty keyword matches every category and one
                // keyword can match several categories, concatenated in the order keys() yields
                // them.
                if (!name.contains(keyword)) continue;
                JSONArray entries = catalog.getJSONArray(name);
                for (int i = 0; i < entries.length(); i++) {
                    JSONObject entry = entries.getJSONObject(i);
                    list.add(new DataModel(ASSETS + entry.getString("img"), ASSETS + entry.getString("content")));
                }
            }
        } catch (JSONException e) {
            // A malformed catalogue or entry stops the scan, and whatever was added before the
            // error is still returned.
            e.printStackTrace();
        }
        return list;
    }
}
