// Stand-in for React Native's JavaScriptModule: an interface whose calls from Java run in JS.
package com.facebook.react.bridge;

public interface JavaScriptModule {
}
