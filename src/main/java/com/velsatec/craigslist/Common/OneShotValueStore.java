package com.velsatec.craigslist.Common;

import com.velsatec.craigslist.Interfaces.KeyValueStore;
import com.velsatec.craigslist.Interfaces.Preferences;

/**
 * Wraps a Preferences store so that every value can be read only once: reading deletes the key.
 * Writes and key checks pass straight through.
 */
public class OneShotValueStore implements KeyValueStore {
    public Preferences getStore() {
        return store;
    }

    private Preferences store;

    public OneShotValueStore(Preferences store) {
        this.store = store;
    }

    // A value is removed from the underlying store once it has been read.
    @Override
    public <T> T  getValue(String key) {
        Object value = getStore().getValue(key);
        getStore().removeValue(key);
        return (T)value;
    }

    @Override
    public <T> void putValue(String key, T value) {
        getStore().putValue(key, value);
    }

    @Override
    public boolean containsKey(String key) {
        return getStore().contains(key);
    }
}
