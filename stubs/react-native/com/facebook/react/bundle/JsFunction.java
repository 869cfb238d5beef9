// Stand-in for the app's JavaScript bundle (not in the project): one function of the bundle, called by name.
package com.facebook.react.bundle;

public interface JsFunction {
	/**
	 * Runs the function. Arguments and result are JSON-like plain values, as JavaScript sees them: String, Double,
	 * Boolean, null, java.util.Map<String, Object> (objects) and java.util.List<Object> (arrays).
	 */
	Object call(Object[] args) throws Exception;
}
