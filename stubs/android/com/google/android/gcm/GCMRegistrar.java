/* Stand-in for the GCM push service's client (the service can't be had here): nothing ever registers, so the registration id is always "". */
package com.google.android.gcm;

import android.content.Context;

public final class GCMRegistrar {
	private GCMRegistrar() {
	}

	public static void checkDevice(Context context) {
	}

	public static String getRegistrationId(Context context) {
		return "";
	}

	public static void register(Context context, String... senderIds) {
	}

	public static void onDestroy(Context context) {
	}
}
