// Stand-in for the ad SDK's interstitial, with no network: a load makes an ad ready at once, and
// showing a ready one uses it up and reports it closed.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public String adUnitId;
    public AdListener listener;
    // The request of the ad that is ready, or null when none is.
    public AdRequest request;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return request != null;
    }

    public void loadAd(AdRequest request) {
        this.request = request;
    }

    /**
     * Never calls onAdOpened, and loadAd never calls onAdLoaded, though the SDK calls both.
     */
    public void show() {
        if (request == null) {
            return;
        }
        request = null;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
