package com.velsatec.craigslist.DataModel;

/**
 * A message the home screen can show; held by HomeViewModel.
 */
public class Announcement {
}
