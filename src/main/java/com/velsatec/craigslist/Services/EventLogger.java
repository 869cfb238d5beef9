/*
 * Sends analytics events to the IEventLogger.logEvent handler through the EventEmitter's helper
 * and discards the reply. getTracker wraps this logger in a new Analytics.Tracker on each call.
 */
package com.velsatec.craigslist.Services;

import bolts.Task;

import com.velsatec.craigslist.Common.EventCategory;
import com.velsatec.craigslist.Common.JsonBridge;
import com.velsatec.craigslist.Interfaces.Analytics;
import com.velsatec.craigslist.Interfaces.EventEmitter;

import java.util.Map;

public class EventLogger implements Analytics {
   public EventLogger(EventEmitter eventEmitter) {
      serviceHub = eventEmitter;
   }

   private final EventEmitter serviceHub;

   @Override
   public Task<Void> trackEvent(EventCategory category, String action, Map<String, Object> data) {
      Object[] args;
      // With null data only the category's raw value and the action are sent. Otherwise the map is
      // converted to a JSON object and sent as a third argument.
      if (data == null) {
         args = new Object[] {category.rawValue, action};
      } else {
         args = new Object[] {category.rawValue, action, JsonBridge.mapToJsonObject(data)};
      }

      // onSuccess maps the reply to null to give a Task<Void>, but a failed invoke still faults
      // it.
      return serviceHub.getHelper().invoke("IEventLogger.logEvent", args).onSuccess(t -> null);
   }

   @Override
   public Analytics.Tracker getTracker() {
      return new Analytics.Tracker(this);
   }
}
