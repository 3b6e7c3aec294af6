/* Stand-in for the Vungle SDK, which is not served (stubs/, see README). */
package com.vungle.warren;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/** Counts as initialised, as nothing in the app initialises it; a placement plays once per load. */
public class Vungle {
    /** Set by tests alone: plays then report an error. */
    public static boolean failToPlay;
    private static final Set<String> loaded = new HashSet<>();

    public static boolean isInitialized() {
        return true;
    }

    public static void loadAd(String id, LoadAdCallback callback) {
        loaded.add(id);
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoad(id));
    }

    public static boolean canPlayAd(String id) {
        return loaded.contains(id);
    }

    public static void playAd(String id, AdConfig config, PlayAdCallback callback) {
        loaded.remove(id);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failToPlay) {
                callback.onError(id, new IllegalStateException("stand-in play error"));
            } else {
                callback.onAdStart(id);
                callback.onAdEnd(id, true, false);
            }
        });
    }
}
