// Stand-in for React Native's ReactRootView: the view a JS component renders into. Here a placeholder that shows
// the component's name once it is attached to a React context.
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ReactRootView extends FrameLayout {
	public interface ReactRootViewEventListener {
		void onAttachedToReactInstance(ReactRootView rootView);
	}

	private ReactInstanceManager reactInstanceManager;
	private String jsModuleName;
	private Bundle appProperties;
	private ReactRootViewEventListener eventListener;

	public ReactRootView(Context context) {
		super(context);
	}

	public void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName, Bundle initialProperties) {
		this.reactInstanceManager = reactInstanceManager;
		jsModuleName = moduleName;
		appProperties = initialProperties;
		reactInstanceManager.attachRootView(this);
		if (!reactInstanceManager.hasStartedCreatingInitialContext()) {
			reactInstanceManager.createReactContextInBackground();
		}
	}

	void onAttachedToReactInstance() {
		TextView label = new TextView(getContext());
		label.setText(jsModuleName);
		addView(label);
		if (eventListener != null) {
			eventListener.onAttachedToReactInstance(this);
		}
	}

	/** The launch properties the component gets. */
	public Bundle getAppProperties() {
		return appProperties;
	}

	public void unmountReactApplication() {
		if (reactInstanceManager != null) {
			reactInstanceManager.detachRootView(this);
			reactInstanceManager = null;
		}
		removeAllViews();
	}

	public void setEventListener(ReactRootViewEventListener eventListener) {
		this.eventListener = eventListener;
	}
}
