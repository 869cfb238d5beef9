// Stand-in for React Native's ReadableType: the kind of a value held in a ReadableMap or ReadableArray.
package com.facebook.react.bridge;

public enum ReadableType {
	Null,
	Boolean,
	Number,
	String,
	Map,
	Array
}
