// Stand-in for PersistentCookieJar's ClearableCookieJar (com.franmontiel:PersistentCookieJar): a CookieJar that can forget cookies.
package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

public interface ClearableCookieJar extends CookieJar {

	/** Forgets the session cookies, keeping the persisted ones. */
	void clearSession();

	/** Forgets every cookie, persisted ones included. */
	void clear();
}
