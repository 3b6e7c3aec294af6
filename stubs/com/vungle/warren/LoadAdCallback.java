/* Stand-in for the Vungle SDK, which is not served (stubs/, see README). */
package com.vungle.warren;

public interface LoadAdCallback {
    void onAdLoad(String id);

    void onError(String id, Throwable cause);
}
