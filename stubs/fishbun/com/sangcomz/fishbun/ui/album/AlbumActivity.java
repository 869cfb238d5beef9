// Stand-in for FishBun's ui.album.AlbumActivity: a grid of the device's images (MediaStore), newest first; taps pick up
// to the maximum count, and OK returns their content URIs in the INTENT_PATH list.
package com.sangcomz.fishbun.ui.album;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AlbumActivity extends Activity {

	public static final String INTENT_PATH = "intent_path";
	public static final String EXTRA_MAX_COUNT = "max_count";

	private final List<Uri> images = new ArrayList<>();
	private final ArrayList<Uri> picked = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int maxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, 10);
		int cellSize = getResources().getDisplayMetrics().widthPixels / 3;
		try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[]{MediaStore.Images.Media._ID}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
			while (cursor != null && cursor.moveToNext()) {
				images.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
			}
		}

		GridView grid = new GridView(this);
		grid.setNumColumns(3);
		BaseAdapter adapter = new BaseAdapter() {
			@Override
			public int getCount() {
				return images.size();
			}

			@Override
			public Object getItem(int position) {
				return images.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			/** A thumbnail, dimmed once picked. */
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView image = (ImageView) convertView;
				if (image == null) {
					image = new ImageView(AlbumActivity.this);
					image.setLayoutParams(new GridView.LayoutParams(cellSize, cellSize));
				}
				Picasso.with(AlbumActivity.this).load(images.get(position)).resize(cellSize, cellSize).centerCrop().into(image);
				image.setAlpha(picked.contains(images.get(position)) ? 0.6f : 1f);
				return image;
			}
		};
		grid.setAdapter(adapter);
		grid.setOnItemClickListener((parent, view, position, id) -> {
			Uri uri = images.get(position);
			if (!picked.remove(uri) && picked.size() < maxCount) picked.add(uri);
			adapter.notifyDataSetChanged();
		});

		Button done = new Button(this);
		done.setText(android.R.string.ok);
		done.setOnClickListener(v -> {
			setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(INTENT_PATH, picked));
			finish();
		});

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
		root.addView(done, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setContentView(root);
	}
}
