package com.velsatec.craigslist;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Trigger;
import com.velsatec.craigslist.Common.SessionHolder;
import com.mikepenz.iconics.Iconics;
import com.velsatec.craigslist.React.ReactBridgePackage;
import com.velsatec.craigslist.Services.AlertPollerService;
import com.velsatec.craigslist.Shared.SimpleIcomoon;
import com.velsatec.craigslist.component.AppComponentImpl;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class MainApplication extends Application implements ReactApplication
{
	private static Context appContext;

	private final ReactNativeHost reactNativeHost = new ReactNativeHost(this)
	{
		@Override
		protected List<ReactPackage> getPackages()
		{
			return Arrays.<ReactPackage>asList(new ReactBridgePackage());
		}
	};

	public static Context getAppContext()
	{
		return appContext;
	}

	@Override
	public ReactNativeHost getReactNativeHost()
	{
		return reactNativeHost;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		appContext = getApplicationContext();
		// images are resized by sampling as they decode (ResizeOptions of every format), not by the native JPEG transcoder
		Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setDownsampleEnabled(true).build());
		Iconics.init(this);
		Iconics.registerFont(new SimpleIcomoon());
		SessionHolder.getInstance().setContainer(AppComponentImpl.create());
		// the first start is the first use (the rate prompt waits some days from it)
		if (SessionHolder.getInstance().getContainer().getAppSettings().getExpiryDate().getTime() == 0)
			SessionHolder.getInstance().getContainer().getAppSettings().setExpiryDate(new Date());
		getReactNativeHost().getReactInstanceManager().createReactContextInBackground();
		scheduleAlertPoller();
	}

	/** The saved searches' alerts are polled by the bundle's AlertPoller task, every alert_poller_period_in_minutes. */
	private void scheduleAlertPoller()
	{
		Bundle extras = new Bundle();
		extras.putString("jobKey", "AlertPoller");
		extras.putLong("timeout", 60000L);
		extras.putBoolean("allowExecutionInForeground", true);
		int period = SessionHolder.getInstance().getContainer().getAppSettings().getAlertPollerPeriodInMinutes() * 60;
		FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(this));
		dispatcher.mustSchedule(dispatcher.newJobBuilder().setService(AlertPollerService.class).setTag("AlertPoller").setRecurring(true)
				.setTrigger(Trigger.executionWindow(period, period)).setExtras(extras).build());
	}

	@Override
	public void onTrimMemory(int level)
	{
		super.onTrimMemory(level);
		// the app's screens are hidden: keep the session, the accounts, the favorites, the read states and the saved searches
		if (level == TRIM_MEMORY_UI_HIDDEN) {
			SessionHolder.getInstance().getContainer().getAppState().save();
			SessionHolder.getInstance().getContainer().getUserAccountStore().save();
			SessionHolder.getInstance().getContainer().getPostItemStore().save();
			SessionHolder.getInstance().getContainer().getReadStateStore().save();
			SessionHolder.getInstance().getContainer().getSearchRepository().save();
		}
	}
}
