// Stand-in for the MagicShow filter library (com.zero.magicshow), not served by any registry: filter list.
package com.zero.magicshow.common.utils;

import com.zero.magicshow.core.filter.utils.MagicFilterType;

public final class Constants {
    /** Every filter type, NONE first. */
    public static final MagicFilterType[] FILTER_TYPES = MagicFilterType.values();

    private Constants() {
    }
}
