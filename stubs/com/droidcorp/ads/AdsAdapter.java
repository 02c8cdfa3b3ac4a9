// Stand-in for the ads library (not served by any registry): an ad service is not rebuilt, so this shows nothing.
package com.droidcorp.ads;

import android.app.Activity;

public class AdsAdapter {
	public static void init(final Activity pActivity) {
	}

	public static void loadAds() {
	}
}
