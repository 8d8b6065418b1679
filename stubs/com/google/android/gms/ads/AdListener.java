// Stand-in for the ad service's listener: onAdClosed() is called when a shown ad has closed,
// which with no ad server never happens.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdClosed() {
    }
}
