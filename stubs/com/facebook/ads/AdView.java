/* Stand-in for the Facebook Audience Network SDK, which is not served (stubs/, see README). */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** A banner: once loaded it shows as a plain blue strip. */
public class AdView extends View implements Ad {
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            setBackgroundColor(Color.rgb(66, 103, 178));
            listener.onAdLoaded(this);
        });
    }
}
