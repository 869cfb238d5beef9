/*
 * Integer codes for request failures, numbered consecutively from 5000 to 5003.
 */
package com.velsatec.craigslist.DataModel;

public class ErrorCodes {
    public static final int recaptchaError = 5000;
    public static final int ipBlockError = 5001;
    public static final int loginThrottleError = 5002;
    public static final int loginError = 5003;
}
