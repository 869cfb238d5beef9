/*
 * Gathers user-facing error texts for failed loads, rejected logins and throttled logins as string
 * constants declared in one statement.
 */
package com.velsatec.craigslist.DataModel;

public class LocalizedStrings {
    public static final String
            loadingError = "Oops, an error occured while loading data from the server.",
            loginError = "Unable to login Craigslist server. Please verify your email and password on Craigslist website.",
            loginThrottleError = "There are too many logins. Please take a break and try again in a few minutes.";
}
