// Stand-in for Google Play services (not served by any registry): the client handed to the games API.
package com.google.android.gms.common.api;

public class GoogleApiClient {
}
