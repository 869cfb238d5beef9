// Stand-in for PersistentCookieJar's persistence.CookiePersistor: where a PersistentCookieJar keeps its cookies across restarts.
package com.franmontiel.persistentcookiejar.persistence;

import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

public interface CookiePersistor {

	List<Cookie> loadAll();

	/** Stores the cookies, each replacing a stored one with the same scheme, domain, path and name. */
	void saveAll(Collection<Cookie> cookies);

	void removeAll(Collection<Cookie> cookies);

	void clear();
}
