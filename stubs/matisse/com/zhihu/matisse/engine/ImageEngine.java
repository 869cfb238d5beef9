// Stand-in for Matisse's engine.ImageEngine: how the picker loads its thumbnails.
package com.zhihu.matisse.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {

	/** Loads the image at uri into imageView as a square of resize pixels, showing placeholder meanwhile. */
	void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);
}
