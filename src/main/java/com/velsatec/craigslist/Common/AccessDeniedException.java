package com.velsatec.craigslist.Common;

public class AccessDeniedException extends Exception {
}
