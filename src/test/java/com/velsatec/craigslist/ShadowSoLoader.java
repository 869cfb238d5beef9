package com.velsatec.craigslist;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * On the JVM host there are no Android native libraries to find: SoLoader's set-up, which reads the application's
 * native library folder (null under Robolectric), is skipped so that Fresco's Java image pipeline starts.
 */
@Implements(SoLoader.class)
public class ShadowSoLoader
{
	@Implementation
	protected static void init(Context context, int flags)
	{
	}
}
