package com.velsatec.craigslist.Interfaces;

public interface Marker {
}
