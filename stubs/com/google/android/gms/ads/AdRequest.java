package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads request.
 */
public class AdRequest {

    /** The stand-in never has an ad to give. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
