package com.velsatec.craigslist.Services;

import android.content.Context;
import android.content.SharedPreferences;

import com.velsatec.craigslist.MainApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the remote settings service. The values it would send are kept as strings in the
 * app's own "RemoteConfig" preferences, where a run can set them. A key that holds no value reads
 * its default below; a key without a default reads as false, 0 or "".
 */
public class RemoteConfig {
    private static final Map<String, String> defaults = new HashMap<String, String>() {{
        put("post_item_feed_type", "1");
        put("number_of_days_for_first_time_rating", "3");
        put("number_of_events_for_first_time_rating", "10");
        put("number_of_days_for_rating_later", "3");
        put("enable_rating_prompt", "true");
        put("enable_multi_photo_picker", "true");
        put("enable_matisse", "true");
        put("enable_search_alert", "true");
        put("number_of_max_alerts_for_tier0", "5");
        put("number_of_max_alerts_for_tier1", "50");
        put("alert_poller_period_in_minutes", "15");
        put("logout_with_cookie_clear", "true");
        put("premium_alert_skus", "");
        put("enable_premium_alert_purchase", "false");
        put("enable_pro_purchase", "true");
        put("pro_license_alert_tier", "1");
        put("post_item_details_prefetch_delay_in_secs", "1");
        put("post_item_details_prefetch_strategy", "1");
    }};

    private final SharedPreferences values = MainApplication.getAppContext().getSharedPreferences("RemoteConfig", Context.MODE_PRIVATE);

    public String getString(String key) {
        String fallback = defaults.get(key);
        return values.getString(key, fallback != null ? fallback : "");
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key));
    }

    public long getLong(String key) {
        String value = getString(key);
        return value.isEmpty() ? 0L : Long.parseLong(value);
    }

    public double getDouble(String key) {
        String value = getString(key);
        return value.isEmpty() ? 0.0 : Double.parseDouble(value);
    }
}
