/*
 * Runs a scheduled job by handing its extras to a React Native headless JS task. onStartJob
 * forwards the job's extras to PollerHeadlessJsTaskService.start, which packs them into an intent
 * and starts that service. getTaskConfig then turns the same extras into the task name, arguments,
 * timeout and foreground flag. startTask waits for a React context if none exists yet, so the task
 * starts only once JavaScript can receive it.
 */
package com.velsatec.craigslist.Services;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.facebook.react.HeadlessJsTaskService;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.jstasks.HeadlessJsTaskConfig;
import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.velsatec.craigslist.Common.SessionHolder;
import com.velsatec.craigslist.Interfaces.EventEmitter;

public class AlertPollerService extends JobService {
  /**
   * Taken from the session container when the service object is created, so that container must
   * already exist by then.
   */
  protected EventEmitter component = SessionHolder.getInstance().getContainer().getEventEmitter();

  @Override
  public boolean onStartJob(JobParameters jobParameters) {
    Log.i(AlertPollerService.class.getSimpleName(), "Job started");

    // The bundle from jobParameters.getExtras() becomes the intent extras that getTaskConfig reads below.
    PollerHeadlessJsTaskService.start(this, jobParameters.getExtras());

    // False tells the dispatcher the job's work is finished here; the headless task goes on in its
    // own service after this returns.
    return false;
  }

  @Override
  public boolean onStopJob(JobParameters jobParameters) {
    // False: a stopped job is not rescheduled.
    return false;
  }

  public static class PollerHeadlessJsTaskService extends HeadlessJsTaskService {
    private final static String TAG = PollerHeadlessJsTaskService.class.getSimpleName();

    @Override
    @Nullable
    protected HeadlessJsTaskConfig getTaskConfig(Intent intent) {
      Log.d(TAG, "getTaskConfig() called with: intent = [" + intent + "]");

      Bundle extras = intent.getExtras();

      // Defaults are foreground execution off and a 2000 ms timeout when the extras lack these
      // keys.
      boolean allowExecutionInForeground = extras.getBoolean("allowExecutionInForeground", false);
      long timeout = extras.getLong("timeout", 2000);

      // jobKey names the JS task to run; the whole extras bundle, jobKey and timeout included,
      // becomes the task's arguments.
      HeadlessJsTaskConfig headlessJsTaskConfig = new HeadlessJsTaskConfig(
        intent.getStringExtra("jobKey"),
        Arguments.fromBundle(extras),
        timeout,
        allowExecutionInForeground
      );

      return headlessJsTaskConfig;
    }

    @Override
    protected void startTask(final HeadlessJsTaskConfig taskConfig) {
      UiThreadUtil.assertOnUiThread();
      // The wake lock is taken before any waiting, so the device stays awake while the React
      // context is created.
      acquireWakeLockNow(this);
      final ReactInstanceManager reactInstanceManager = getReactNativeHost().getReactInstanceManager();

      ReactContext context = reactInstanceManager.getCurrentReactContext();

      if (context == null) {
        // start the task once the React context has been created
        final Runnable startTaskRunnable = () -> {
          // Calls the base class's startTask, not this override, so the context check is not run
          // again.
          AlertPollerService.PollerHeadlessJsTaskService.super.startTask(taskConfig);
        };
        reactInstanceManager.addReactInstanceEventListener(new ReactInstanceManager.ReactInstanceEventListener() {
          @Override
          public void onReactContextInitialized(ReactContext reactContext) {
            UiThreadUtil.runOnUiThread(startTaskRunnable);
            // The listener removes itself on first use, so the task starts only once even if the
            // context is created again.
            reactInstanceManager.removeReactInstanceEventListener(this);
          }
        });
        // Starts creating the context only if creation has not begun; otherwise the listener waits
        // for the creation already under way.
        if (!reactInstanceManager.hasStartedCreatingInitialContext()) {
          reactInstanceManager.createReactContextInBackground();
        }

      } else {
        super.startTask(taskConfig);
      }
    }

    public static void start(Context context, Bundle jobBundle) {
      Log.d(TAG, "start() called with: context = [" + context + "], jobBundle = [" + jobBundle + "]");
      Intent intent = new Intent(context, PollerHeadlessJsTaskService.class);

      intent.putExtras(jobBundle);

      context.startService(intent);
    }
  }

}
