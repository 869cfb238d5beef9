// Stand-in for React Native's ReactFragmentActivity: since ReactActivity is a support FragmentActivity too, only
// the name the app's older screens extend.
package com.facebook.react;

public abstract class ReactFragmentActivity extends ReactActivity {
}
