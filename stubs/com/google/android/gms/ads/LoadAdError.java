// Stand-in for the AdMob SDK: the error every ad load ends in, as there is no ad service here.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
