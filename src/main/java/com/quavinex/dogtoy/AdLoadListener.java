/*
 * Keeps a banner ad view hidden from the moment this listener is built until the ads SDK reports a
 * loaded ad, then shows it.
 */
package com.quavinex.dogtoy;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

public class AdLoadListener extends AdListener {

    private AdView adView;

    /**
     * Hides the banner at once; only onAdLoaded() makes it visible again.
     */
    public AdLoadListener(Context context, AdView adView) {
        this.adView = adView;
        this.adView.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // No failure callback is overridden, so a failed load leaves visibility to other code.
        this.adView.setVisibility(View.VISIBLE);
    }
}
