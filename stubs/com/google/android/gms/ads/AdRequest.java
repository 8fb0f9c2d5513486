// Stand-in for Google Mobile Ads (not served): no ad server is reachable, so no ad loads.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
