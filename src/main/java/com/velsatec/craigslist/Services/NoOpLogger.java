/*
 * Logger whose logEntry ignores all its arguments and records nothing.
 */
package com.velsatec.craigslist.Services;

import com.velsatec.craigslist.Interfaces.Logger;

public class NoOpLogger implements Logger  {
    @Override
    public void logEntry(String message, String level, String category, Object info) {
    }
}
