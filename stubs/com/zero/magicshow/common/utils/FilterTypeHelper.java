// Stand-in for the MagicShow filter library (com.zero.magicshow), not served by any registry:
// thumbnail and name resources per filter type (in stubs/res).
package com.zero.magicshow.common.utils;

import com.zero.magicshow.R;
import com.zero.magicshow.core.filter.utils.MagicFilterType;

public final class FilterTypeHelper {
    private FilterTypeHelper() {
    }

    /**
     * The switch covers only the nine types of this stub's enum, while the MagicShow library
     * defines many more filter types, so those have no thumbnail or name here.
     */
    public static int FilterType2Thumb(MagicFilterType filterType) {
        return switch (filterType) {
            case NONE -> R.drawable.magicshow_thumb_none;
            case WARM -> R.drawable.magicshow_thumb_warm;
            case COOL -> R.drawable.magicshow_thumb_cool;
            case SEPIA -> R.drawable.magicshow_thumb_sepia;
            case GRAY -> R.drawable.magicshow_thumb_gray;
            case SUNSET -> R.drawable.magicshow_thumb_sunset;
            case FRESH -> R.drawable.magicshow_thumb_fresh;
            case ROMANCE -> R.drawable.magicshow_thumb_romance;
            case NEGATIVE -> R.drawable.magicshow_thumb_negative;
        };
    }

    public static int FilterType2Name(MagicFilterType filterType) {
        return switch (filterType) {
            case NONE -> R.string.magicshow_filter_none;
            case WARM -> R.string.magicshow_filter_warm;
            case COOL -> R.string.magicshow_filter_cool;
            case SEPIA -> R.string.magicshow_filter_sepia;
            case GRAY -> R.string.magicshow_filter_gray;
            case SUNSET -> R.string.magicshow_filter_sunset;
            case FRESH -> R.string.magicshow_filter_fresh;
            case ROMANCE -> R.string.magicshow_filter_romance;
            case NEGATIVE -> R.string.magicshow_filter_negative;
        };
    }
}
