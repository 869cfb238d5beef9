// Stand-in for the react-native-maps native module (a third-party library, not served here), which the app
// registers under this name. It only gives the module its name; the maps themselves are not rebuilt.
package com.velsatec.craigslist.React;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class AIRMapManager extends ReactContextBaseJavaModule {
	public AIRMapManager(ReactApplicationContext reactContext) {
		super(reactContext);
	}

	@Override
	public String getName() {
		return "AirMapModule";
	}
}
