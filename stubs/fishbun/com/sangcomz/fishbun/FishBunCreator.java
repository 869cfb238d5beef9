// Stand-in for FishBun's FishBunCreator: configures the album and starts it.
package com.sangcomz.fishbun;

import android.app.Activity;
import android.content.Intent;

import com.sangcomz.fishbun.ui.album.AlbumActivity;

public final class FishBunCreator {

	/** The request code the album result comes back under. */
	public static final int ALBUM_REQUEST_CODE = 27;

	private final Activity activity;
	private int maxCount = 10;

	FishBunCreator(Activity activity) {
		this.activity = activity;
	}

	public FishBunCreator setMaxCount(int count) {
		maxCount = count;
		return this;
	}

	/** Starts the album; the picked image URIs come back in the AlbumActivity.INTENT_PATH list of the result. */
	public void startAlbum() {
		if (activity == null) return;
		Intent intent = new Intent(activity, AlbumActivity.class).putExtra(AlbumActivity.EXTRA_MAX_COUNT, maxCount);
		activity.startActivityForResult(intent, ALBUM_REQUEST_CODE);
	}
}
