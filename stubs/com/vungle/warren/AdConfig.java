/* Stand-in for the Vungle SDK, which is not served (stubs/, see README). */
package com.vungle.warren;

/** Playback options; the stand-in plays no video, so they change nothing. */
public class AdConfig {
    public void setBackButtonImmediatelyEnabled(boolean enabled) {
    }

    public void setAutoRotate(boolean autoRotate) {
    }

    public void setTransitionAnimationEnabled(boolean enabled) {
    }

    public void setMuted(boolean muted) {
    }

    public void setOrdinal(int ordinal) {
    }
}
