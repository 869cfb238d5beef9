// Stand-in for React Native's ReactFragmentActivity: a support FragmentActivity whose content is its main JS
// component, run through a ReactActivityDelegate.
package com.facebook.react;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public abstract class ReactFragmentActivity extends FragmentActivity {
	private final ReactActivityDelegate delegate;

	protected ReactFragmentActivity() {
		delegate = createReactActivityDelegate();
	}

	protected String getMainComponentName() {
		return null;
	}

	protected ReactActivityDelegate createReactActivityDelegate() {
		return new ReactActivityDelegate(this, getMainComponentName());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		delegate.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		delegate.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		delegate.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		delegate.onDestroy();
	}
}
