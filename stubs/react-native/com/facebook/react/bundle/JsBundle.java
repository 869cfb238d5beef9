// Stand-in for the app's JavaScript bundle (not in the project): the functions the Java side calls by name
// ("IHtmlPostItemParser.parse", "ILocationProvider.getJson", ...), each doing its work on its arguments.
package com.facebook.react.bundle;

import java.util.HashMap;
import java.util.Map;

public final class JsBundle {
	private static final Map<String, JsFunction> functions = new HashMap<>();

	static {
		SiteFunctions.registerAll();
	}

	public static void register(String name, JsFunction function) {
		functions.put(name, function);
	}

	public static boolean has(String name) {
		return functions.containsKey(name);
	}

	public static Object call(String name, Object[] args) throws Exception {
		JsFunction function = functions.get(name);
		if (function == null) {
			throw new IllegalArgumentException("undefined is not a function: " + name);
		}
		return function.call(args);
	}
}
