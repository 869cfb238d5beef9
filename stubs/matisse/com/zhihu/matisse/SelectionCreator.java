// Stand-in for Matisse's SelectionCreator: configures the picker (into SelectionSpec) and starts it.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.Set;

public final class SelectionCreator {

	private final Matisse mMatisse;
	private final SelectionSpec mSelectionSpec;

	SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
		mMatisse = matisse;
		mSelectionSpec = SelectionSpec.getCleanInstance();
		mSelectionSpec.mimeTypeSet = mimeTypes;
	}

	/** Whether chosen images show their number in the choice order rather than a check mark. */
	public SelectionCreator countable(boolean countable) {
		mSelectionSpec.countable = countable;
		return this;
	}

	public SelectionCreator maxSelectable(int maxSelectable) {
		mSelectionSpec.maxSelectable = maxSelectable;
		return this;
	}

	/** Loads the thumbnails of the picker. */
	public SelectionCreator imageEngine(ImageEngine imageEngine) {
		mSelectionSpec.imageEngine = imageEngine;
		return this;
	}

	/** Starts the picker; its result comes back to the activity's onActivityResult under requestCode. */
	public void forResult(int requestCode) {
		Activity activity = mMatisse.getActivity();
		if (activity == null) return;
		activity.startActivityForResult(new Intent(activity, MatisseActivity.class), requestCode);
	}
}
