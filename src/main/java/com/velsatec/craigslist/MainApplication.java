package com.velsatec.craigslist;

import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.velsatec.craigslist.Common.SessionHolder;
import com.mikepenz.iconics.Iconics;
import com.velsatec.craigslist.React.ReactBridgePackage;
import com.velsatec.craigslist.Shared.SimpleIcomoon;
import com.velsatec.craigslist.component.AppComponentImpl;

import java.util.Arrays;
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
		Fresco.initialize(this);
		Iconics.init(this);
		Iconics.registerFont(new SimpleIcomoon());
		SessionHolder.getInstance().setContainer(AppComponentImpl.create());
		getReactNativeHost().getReactInstanceManager().createReactContextInBackground();
	}
}
