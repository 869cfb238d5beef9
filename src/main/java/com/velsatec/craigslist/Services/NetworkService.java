package com.velsatec.craigslist.Services;

public class NetworkService {
}
