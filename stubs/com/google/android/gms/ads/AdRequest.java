// Stand-in for Google AdMob's AdRequest (com.google.android.gms.ads): the request the stand-in ads accept.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
