// Stand-in for Google's ad SDK (not served here): never called, as no ad ever shows.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}
}
