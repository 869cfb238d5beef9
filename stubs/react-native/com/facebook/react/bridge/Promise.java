// Stand-in for React Native's Promise: a native method's way to settle the JS promise it was called with.
package com.facebook.react.bridge;

public interface Promise {
	void resolve(Object value);

	void reject(Throwable throwable);
}
