// Stand-in for the ad service's listener; L() is called when an ad has loaded.
package com.google.android.gms.ads;

public class AdListener {

    public void L() {
    }
}
