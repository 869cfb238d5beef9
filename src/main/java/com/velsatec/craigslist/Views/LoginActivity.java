/*
 * Adds no members; all behavior comes from BaseReactActivity.
 */
package com.velsatec.craigslist.Views;

public class LoginActivity extends BaseReactActivity {
}
