// Stand-in for the Play Games sign-in helper (a copy of Google's sample helper, not served by any
// registry): signed out until the player starts sign-in, which then succeeds.
package com.garlatix.christmach.match.utils.basegameutils;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {
	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	private final Activity mActivity;
	private final int mRequestedClients;
	private final GoogleApiClient mApiClient = new GoogleApiClient();
	private GameHelperListener mListener;
	private boolean mSignedIn;

	public GameHelper(final Activity pActivity, final int pClientsToUse) {
		this.mActivity = pActivity;
		this.mRequestedClients = pClientsToUse;
	}

	public void setup(final GameHelperListener pListener) {
		this.mListener = pListener;
	}

	public boolean isSignedIn() {
		return this.mSignedIn;
	}

	public GoogleApiClient getApiClient() {
		return this.mApiClient;
	}

	public void beginUserInitiatedSignIn() {
		this.mSignedIn = true;
		if (this.mListener != null) {
			this.mListener.onSignInSucceeded();
		}
	}

	public void onStart(final Activity pActivity) {
	}

	public void onStop() {
	}

	public void onActivityResult(final int pRequestCode, final int pResponseCode, final Intent pIntent) {
	}
}
