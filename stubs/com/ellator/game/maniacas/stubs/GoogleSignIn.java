package com.ellator.game.maniacas.stubs;

/**
 * STAND-IN for Google sign-in and its cloud save. No account service is reachable here: sign-in
 * never succeeds, so the player is never signed in and the cloud holds nothing.
 */
public class GoogleSignIn {
	public static boolean SignIn(android.app.Activity activity) {
		return false;
	}

	public static boolean IsSignedIn() {
		return false;
	}

	/** Writes the save to the cloud; false when not signed in. */
	public static boolean SaveCloud(String json) {
		return IsSignedIn();
	}

	/** Reads the cloud save; null when not signed in or nothing is saved. */
	public static String LoadCloud() {
		return null;
	}
}
