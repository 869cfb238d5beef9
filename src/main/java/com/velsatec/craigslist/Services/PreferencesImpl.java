package com.velsatec.craigslist.Services;

import com.velsatec.craigslist.Interfaces.Preferences;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Keeps values in memory for the life of the process, so live objects such as view models can be
 * handed from one screen to the next.
 */
public class PreferencesImpl implements Preferences {
    private final Map<String, Object> values = Collections.synchronizedMap(new HashMap<>());

    @Override
    public <T> void putValue(String key, T value) {
        values.put(key, value);
    }

    @Override
    public <T> T getValue(String key) {
        if (!values.containsKey(key))
            throw new NoSuchElementException(key);
        return (T) values.get(key);
    }

    @Override
    public <T> T getOptionalValue(String key) {
        return (T) values.get(key);
    }

    @Override
    public boolean contains(String keyName) {
        return values.containsKey(keyName);
    }

    @Override
    public void removeValue(String key) {
        values.remove(key);
    }
}
