package com.velsatec.craigslist.Services;

import com.velsatec.craigslist.Interfaces.Placeholder;

public class PlaceholderImpl implements Placeholder {
}
