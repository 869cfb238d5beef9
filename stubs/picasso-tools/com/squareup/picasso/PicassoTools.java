// Stand-in for the app's PicassoTools helper (kept in Picasso's package to reach Picasso 2.5.2's package-private memory
// cache).
package com.squareup.picasso;

public class PicassoTools {

	/** Empties the picasso instance's memory cache, so images are loaded afresh. */
	public static void clearCache(Picasso picasso) {
		picasso.cache.clear();
	}
}
