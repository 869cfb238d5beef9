// Stand-in for Google Play services' (play-services-base) ConnectionResult: the status codes of the Play services check.
package com.google.android.gms.common;

public final class ConnectionResult {

	public static final int SUCCESS = 0;
	public static final int SERVICE_MISSING = 1;
	public static final int SERVICE_DISABLED = 3;
}
