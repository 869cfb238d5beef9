// Stand-in for React Native's ReactInstanceManager: creates the React context (asking each package for its native
// modules and view managers, which it keeps), attaches root views to it and passes host lifecycle to it. The JS
// side is the stand-in bundle (com.facebook.react.bundle), so creating the context loads no JS engine.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactInstanceManager {
	public interface ReactInstanceEventListener {
		void onReactContextInitialized(ReactContext context);
	}

	private final Application application;
	private final List<ReactPackage> packages;
	private final List<ReactInstanceEventListener> listeners = new CopyOnWriteArrayList<>();
	private final List<ReactRootView> attachedRootViews = new CopyOnWriteArrayList<>();
	private final Map<String, ViewManager> viewManagers = new HashMap<>();
	private volatile ReactContext currentReactContext;
	private boolean hasStartedCreatingInitialContext;
	private Activity currentActivity;
	private LifecycleState lifecycleState = LifecycleState.BEFORE_CREATE;

	ReactInstanceManager(Application application, List<ReactPackage> packages) {
		this.application = application;
		this.packages = packages;
	}

	public ReactContext getCurrentReactContext() {
		return currentReactContext;
	}

	public void addReactInstanceEventListener(ReactInstanceEventListener listener) {
		listeners.add(listener);
	}

	public void removeReactInstanceEventListener(ReactInstanceEventListener listener) {
		listeners.remove(listener);
	}

	public boolean hasStartedCreatingInitialContext() {
		return hasStartedCreatingInitialContext;
	}

	public void createReactContextInBackground() {
		hasStartedCreatingInitialContext = true;
		ReactApplicationContext context = new ReactApplicationContext(application);
		List<NativeModule> modules = new ArrayList<>();
		for (ReactPackage reactPackage : packages) {
			modules.addAll(reactPackage.createNativeModules(context));
			for (ViewManager viewManager : reactPackage.createViewManagers(context)) {
				viewManagers.put(viewManager.getName(), viewManager);
			}
		}
		context.setNativeModules(modules);
		for (NativeModule module : modules) {
			module.initialize();
		}
		if (lifecycleState == LifecycleState.RESUMED) {
			context.onHostResume();
		}
		currentReactContext = context;
		for (ReactRootView rootView : attachedRootViews) {
			rootView.onAttachedToReactInstance();
		}
		for (ReactInstanceEventListener listener : listeners) {
			listener.onReactContextInitialized(context);
		}
	}

	public void attachRootView(ReactRootView rootView) {
		attachedRootViews.add(rootView);
		if (currentReactContext != null) {
			rootView.onAttachedToReactInstance();
		}
	}

	public void detachRootView(ReactRootView rootView) {
		attachedRootViews.remove(rootView);
	}

	public void onHostResume(Activity activity) {
		currentActivity = activity;
		lifecycleState = LifecycleState.RESUMED;
		if (currentReactContext != null) {
			currentReactContext.onHostResume();
		}
	}

	public void onHostPause(Activity activity) {
		if (activity == currentActivity) {
			lifecycleState = LifecycleState.BEFORE_RESUME;
			if (currentReactContext != null) {
				currentReactContext.onHostPause();
			}
		}
	}

	public void onHostDestroy(Activity activity) {
		if (activity == currentActivity) {
			currentActivity = null;
			lifecycleState = LifecycleState.BEFORE_CREATE;
			if (currentReactContext != null) {
				currentReactContext.onHostDestroy();
			}
		}
	}
}
