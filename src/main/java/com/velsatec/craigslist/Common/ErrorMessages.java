package com.velsatec.craigslist.Common;

public class ErrorMessages {
    public static final String genericError = "Oops, an error occurred, please try again later.";
}
