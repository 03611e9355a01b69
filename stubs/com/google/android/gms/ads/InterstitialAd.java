// Stand-in for the AdMob SDK's InterstitialAd (play-services-ads is not served here). It contacts
// no ad service: after loadAd with an ad unit id set it counts as loaded, and show() only logs.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        // Loads instantly and ignores the request; the real SDK loads asynchronously over the
        // network.
        loaded = adUnitId != null;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Log.i("InterstitialAd", "showed ad unit " + adUnitId);
    }
}
