package com.velsatec.craigslist.Common;

public class SearchAlertManagerException extends Exception {
}
