/* Stand-in for the Facebook Audience Network SDK, which is not served (stubs/, see README). */
package com.facebook.ads;

public class RewardedVideoAd {
}
