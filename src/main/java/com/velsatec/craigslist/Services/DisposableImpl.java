package com.velsatec.craigslist.Services;

import com.velsatec.craigslist.Interfaces.Disposable;

public class DisposableImpl implements Disposable {
}
