/*
 * Builds log events from a category, level and data object, and writes them asynchronously.
 */
package com.velsatec.craigslist.Interfaces;

import com.velsatec.craigslist.DataModel.EventLevel;
import com.velsatec.craigslist.DataModel.LogEvent;

public interface LogService {
    bolts.Task<Void> writeLog(LogEvent event);

    LogEvent createLogEvent(String category, EventLevel level, Object data);
}
