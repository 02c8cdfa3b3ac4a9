// Stand-in for the ads library (not served by any registry): an ad service is not rebuilt, so this shows nothing.
package com.droidcorp.ads;

public class AdsUtility {
	public static void initInterstitials() {
	}

	public static void showInterstitials() {
	}
}
