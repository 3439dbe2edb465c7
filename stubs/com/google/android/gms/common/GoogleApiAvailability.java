// Plain stand-in for Play services' GoogleApiAvailability: this machine has no Play services.
package com.google.android.gms.common;

import android.content.Context;
import android.util.Log;

public class GoogleApiAvailability {
	public static final int SERVICE_MISSING = 1;
	private static final GoogleApiAvailability instance = new GoogleApiAvailability();

	public static GoogleApiAvailability getInstance() {
		return instance;
	}

	public int isGooglePlayServicesAvailable(Context context) {
		// Always reports services missing in this stub, unlike Play services, which checks the
		// device and can return SUCCESS.
		return SERVICE_MISSING;
	}

	public void makeGooglePlayServicesAvailable(Context context) {
		Log.w("GoogleApiAvailability", "Play services are missing and cannot be installed here");
	}
}
