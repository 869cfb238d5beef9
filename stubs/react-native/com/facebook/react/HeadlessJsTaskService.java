// Stand-in for React Native's HeadlessJsTaskService: a Service that runs a JS task (here a function of the
// stand-in bundle named by the task key) while holding a wake lock, and stops when its tasks have finished or
// timed out.
package com.facebook.react;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bundle.JsRuntime;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.jstasks.HeadlessJsTaskConfig;

import java.util.HashSet;
import java.util.Set;

public abstract class HeadlessJsTaskService extends Service {
	private static PowerManager.WakeLock wakeLock;
	private final Set<Integer> activeTasks = new HashSet<>();
	private int lastTaskId;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		HeadlessJsTaskConfig taskConfig = getTaskConfig(intent);
		if (taskConfig != null) {
			startTask(taskConfig);
			return START_REDELIVER_INTENT;
		}
		return START_NOT_STICKY;
	}

	protected HeadlessJsTaskConfig getTaskConfig(Intent intent) {
		return null;
	}

	protected void startTask(HeadlessJsTaskConfig taskConfig) {
		UiThreadUtil.assertOnUiThread();
		acquireWakeLockNow(this);
		ReactContext reactContext = getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
		if (reactContext.getLifecycleState() == LifecycleState.RESUMED && !taskConfig.isAllowedInForeground()) {
			throw new IllegalStateException("Tried to start task " + taskConfig.getTaskKey()
					+ " while in foreground, but this is not allowed.");
		}
		final int taskId = ++lastTaskId;
		activeTasks.add(taskId);
		Runnable finish = () -> {
			if (activeTasks.remove(taskId) && activeTasks.isEmpty()) {
				stopSelf();
			}
		};
		if (taskConfig.getTimeout() > 0) {
			new Handler(Looper.getMainLooper()).postDelayed(finish, taskConfig.getTimeout());
		}
		JsRuntime.runHeadlessTask(taskConfig.getTaskKey(), taskConfig.getData(), () -> UiThreadUtil.runOnUiThread(finish));
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (wakeLock != null) {
			wakeLock.release();
		}
	}

	protected ReactNativeHost getReactNativeHost() {
		return ((ReactApplication) getApplication()).getReactNativeHost();
	}

	public static void acquireWakeLockNow(Context context) {
		if (wakeLock == null || !wakeLock.isHeld()) {
			PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, HeadlessJsTaskService.class.getCanonicalName());
			wakeLock.setReferenceCounted(false);
			wakeLock.acquire();
		}
	}
}
