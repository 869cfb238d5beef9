// Stand-in for Matisse's ui.MatisseActivity: a grid of the device's images (MediaStore) of the chosen types, newest first;
// taps choose images up to the maximum, and OK returns their content URIs in the EXTRA_RESULT_SELECTION list.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.util.ArrayList;
import java.util.List;

public class MatisseActivity extends Activity {

	public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";

	private final List<Uri> images = new ArrayList<>();
	private final ArrayList<Uri> selected = new ArrayList<>();
	private SelectionSpec spec;
	private int cellSize;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		spec = SelectionSpec.getInstance();
		cellSize = getResources().getDisplayMetrics().widthPixels / 3;
		loadImages();

		GridView grid = new GridView(this);
		grid.setNumColumns(3);
		BaseAdapter adapter = new ImageAdapter();
		grid.setAdapter(adapter);
		grid.setOnItemClickListener((parent, view, position, id) -> {
			Uri uri = images.get(position);
			if (!selected.remove(uri) && selected.size() < spec.maxSelectable) selected.add(uri);
			adapter.notifyDataSetChanged();
		});

		Button done = new Button(this);
		done.setText(android.R.string.ok);
		done.setOnClickListener(v -> {
			setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, selected));
			finish();
		});

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
		root.addView(done, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setContentView(root);
	}

	private void loadImages() {
		try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.MIME_TYPE}, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC")) {
			while (cursor != null && cursor.moveToNext()) {
				for (MimeType mimeType : spec.mimeTypeSet) {
					if (mimeType.toString().equals(cursor.getString(1))) {
						images.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
					}
				}
			}
		}
	}

	private class ImageAdapter extends BaseAdapter {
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

		/** A thumbnail, dimmed once chosen, with its number in the choice order (countable) or a check mark on it. */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FrameLayout cell = (FrameLayout) convertView;
			if (cell == null) {
				cell = new FrameLayout(MatisseActivity.this);
				ImageView image = new ImageView(MatisseActivity.this);
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				cell.addView(image, new FrameLayout.LayoutParams(cellSize, cellSize));
				TextView badge = new TextView(MatisseActivity.this);
				badge.setTextColor(Color.WHITE);
				badge.setShadowLayer(4f, 0f, 0f, Color.BLACK);
				cell.addView(badge, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
			}
			Uri uri = images.get(position);
			ImageView image = (ImageView) cell.getChildAt(0);
			spec.imageEngine.loadThumbnail(MatisseActivity.this, cellSize, null, image, uri);
			int index = selected.indexOf(uri);
			image.setAlpha(index < 0 ? 1f : 0.6f);
			((TextView) cell.getChildAt(1)).setText(index < 0 ? "" : spec.countable ? String.valueOf(index + 1) : "\u2713");
			return cell;
		}
	}
}
