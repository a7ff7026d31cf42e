// Stand-in for the ad service's ad request and its builder: a plain stand-in, no ads are fetched.
package com.google.android.gms.ads;

public class c_2 {
    public static class a_2 {
        public c_2 a() {
            return new c_2();
        }
    }
}
