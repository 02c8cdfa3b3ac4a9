// Stand-in for Google Play services (not served by any registry): it reports the services present.
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {
	public static int isGooglePlayServicesAvailable(final Context pContext) {
		return ConnectionResult.SUCCESS;
	}
}
