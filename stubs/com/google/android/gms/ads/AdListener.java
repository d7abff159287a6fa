// Stand-in for Google Mobile Ads, which no registry here serves: only the members the app calls; no ad ever fills.
// The app's listeners are never called: no ad loads, opens or closes.
package com.google.android.gms.ads;

public abstract class AdListener {
}
