/*
 * Stand-in for Google Mobile Ads' banner, which is not rebuilt here: an empty view that keeps the
 * request it was asked to load. No ad ever arrives, so once asked it stays loading.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdRequest request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        this.request = request;
    }

    public boolean isLoading() {
        return request != null;
    }
}
