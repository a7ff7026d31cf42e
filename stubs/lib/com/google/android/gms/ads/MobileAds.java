// Stand-in for the ad service's initialiser: a plain stand-in, no ads are fetched.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
