package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads listener (an ad service is not rebuilt here).
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
