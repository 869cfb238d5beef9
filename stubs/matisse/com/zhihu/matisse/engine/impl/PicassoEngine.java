// Stand-in for Matisse's engine.impl.PicassoEngine: thumbnails loaded with Picasso.
package com.zhihu.matisse.engine.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.zhihu.matisse.engine.ImageEngine;

public class PicassoEngine implements ImageEngine {

	@Override
	public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
		Picasso.with(context).load(uri).placeholder(placeholder).resize(resize, resize).centerCrop().into(imageView);
	}
}
