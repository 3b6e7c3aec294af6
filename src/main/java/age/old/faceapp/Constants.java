/*
 * Holds the API endpoint, read once from a native library when the class is first used, plus the
 * two rewarded-ad type codes and a network check.
 */
package age.old.faceapp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Constants {

    /**
     * Fixed during class initialization by the static block. If the library cannot load, the first
     * use of Constants fails with an initialization error.
     */
    public static final String api_url;
    /**
     * Codes compared against the server's video_ad_type in EditorActvity. Any other value, such as
     * 0 or 7, follows the Admob path there.
     */
    public static final int RewardedAdType_Admob = 1;
    public static final int RewardedAdType_Vungle = 50;

    static {
        System.loadLibrary("native-lib");
        // The native library must be loaded before the URL is read from it.
        api_url = BaseUrl();
    }

    public static native String BaseUrl();

    /**
     * Returns true when mobile or Wi-Fi is connected or connecting. A network type the device
     * lacks returns null and counts as UNKNOWN, so only the other type matters. Every other state
     * ends at false.
     */
    public static boolean isInternetOn() {
        ConnectivityManager connectivityManager = (ConnectivityManager) MyApp.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo.State mobileState = mobile == null ? NetworkInfo.State.UNKNOWN : mobile.getState();
        NetworkInfo.State wifiState = wifi == null ? NetworkInfo.State.UNKNOWN : wifi.getState();
        if (mobileState==NetworkInfo.State.CONNECTED||
                mobileState==NetworkInfo.State.CONNECTING||
                wifiState==NetworkInfo.State.CONNECTING||
                wifiState==NetworkInfo.State.CONNECTED){
            return true;
        }else if (mobileState==NetworkInfo.State.DISCONNECTED||
                wifiState==NetworkInfo.State.DISCONNECTED){
            //Not connected.
        }
        return false;

    }
}
