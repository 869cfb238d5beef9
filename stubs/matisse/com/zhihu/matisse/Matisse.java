// Stand-in for Matisse (com.zhihu.android:matisse), the image picker: entry point that starts the picker from an
// activity and reads the chosen images back from its result.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zhihu.matisse.ui.MatisseActivity;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Set;

public final class Matisse {

	private final WeakReference<Activity> mContext;

	private Matisse(Activity activity) {
		mContext = new WeakReference<>(activity);
	}

	public static Matisse from(Activity activity) {
		return new Matisse(activity);
	}

	/** The content URIs of the chosen images, in the order they were chosen. */
	public static List<Uri> obtainResult(Intent data) {
		return data.getParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION);
	}

	public SelectionCreator choose(Set<MimeType> mimeTypes) {
		return new SelectionCreator(this, mimeTypes);
	}

	Activity getActivity() {
		return mContext.get();
	}
}
