/*
 * Holds app-wide constants: switches for two ad networks, the two JSON feed addresses, and the
 * grid column count used by the item list.
 */
package com.elvirel.antikelon;

import java.io.Serializable;

public class Config implements Serializable {

    public static final boolean ENABLE_STARTAPP_ADS = true;
    public static final boolean ENABLE_ADMOB_ADS = true;

    public static final String URL_DATA = "https://content-host.example/items.json";
    public static final String URL_DATA_CATEGORY = "https://content-host.example/related.json";

    /**
     * Passed to GridLayoutManager in LatestNewUpdate, so items are laid out five per row.
     */
    public static final int SET_GRID_COLUM = 5;


}
