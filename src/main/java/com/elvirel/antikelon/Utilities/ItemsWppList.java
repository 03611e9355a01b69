/*
 * Immutable holder of one image URL, which the grid adapter passes to Picasso.
 */
package com.elvirel.antikelon.Utilities;

public class ItemsWppList {
    private String img_url;

    public ItemsWppList(String img_url) {
        this.img_url = img_url;
    }

    public String getImg_url() {
        return img_url;
    }
}
