/*
 * Writes one log entry from a message, data, level and extra parameters.
 */
package com.velsatec.craigslist.Interfaces;

public interface Logger {
    void logEntry(String message, String data, String level, Object parms);
}
