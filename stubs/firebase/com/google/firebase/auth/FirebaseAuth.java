// Stand-in for Firebase Authentication's FirebaseAuth (com.google.firebase:firebase-auth): nothing in the app signs in,
// so there is no current user.
package com.google.firebase.auth;

import android.support.annotation.Nullable;

public class FirebaseAuth {

	private static final FirebaseAuth instance = new FirebaseAuth();

	public static FirebaseAuth getInstance() {
		return instance;
	}

	/** The signed-in user, or null when nobody is signed in (always, here). */
	@Nullable
	public FirebaseUser getCurrentUser() {
		return null;
	}
}
