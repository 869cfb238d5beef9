// Stand-in for FishBun (com.sangcomz:FishBun), the image album picker: entry point bound to the activity that gets the
// result.
package com.sangcomz.fishbun;

import android.app.Activity;

import java.lang.ref.WeakReference;

public final class FishBun {

	private final WeakReference<Activity> activity;

	private FishBun(Activity activity) {
		this.activity = new WeakReference<>(activity);
	}

	public static FishBun with(Activity activity) {
		return new FishBun(activity);
	}

	/** An album in which several images can be picked. */
	public FishBunCreator MultiPageMode() {
		return new FishBunCreator(activity.get());
	}
}
