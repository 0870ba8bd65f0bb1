// Stand-in for the VideoEffect library (com.marvhong.videoeffect), not served by any registry: a named typeface.
package com.marvhong.videoeffect.stickers;

import android.graphics.Typeface;

public class TypefaceModel {
    private final String name;
    private final Typeface typeface;

    public TypefaceModel(String name, Typeface typeface) {
        this.name = name;
        this.typeface = typeface;
    }

    public String getName() {
        return name;
    }

    public Typeface getTypeface() {
        return typeface;
    }
}
