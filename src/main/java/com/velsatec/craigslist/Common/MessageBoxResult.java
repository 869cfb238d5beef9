package com.velsatec.craigslist.Common;

public enum MessageBoxResult {
    ok,
    cancel
}
