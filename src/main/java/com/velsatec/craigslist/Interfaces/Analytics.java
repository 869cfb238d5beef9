/*
 * Declares the analytics contract and a Tracker helper that holds an Analytics instance and
 * forwards named events to its asynchronous trackEvent.
 */
package com.velsatec.craigslist.Interfaces;

import com.velsatec.craigslist.Common.EventCategory;

import java.util.Map;

public interface Analytics  {
    bolts.Task<Void> trackEvent(EventCategory eventCATEGORY, String msg, Map<String, Object> record);

    com.velsatec.craigslist.Interfaces.Analytics.Tracker getTracker();

    default Tracker getLogger() {
        return getTracker();
    }

    public static class Tracker  {
        public Tracker(Analytics an) {
            this.setAnalytics(an);
        }

        public void setAnalytics(Analytics an) {
            this.analytics = an;
        }

        public Analytics getAnalytics() {
            return this.analytics;
        }

        private Analytics analytics;

        /**
         * Sends the name under EventCategory.track with a null record and does not wait on the
         * returned task.
         */
        public void logEvent(String name) {
            this.getAnalytics().trackEvent(EventCategory.track, name, null);
        }
    }
}
