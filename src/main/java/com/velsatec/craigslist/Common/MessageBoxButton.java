package com.velsatec.craigslist.Common;

public enum MessageBoxButton {
    ok,
    okCancel
}
