package com.velsatec.craigslist.Services;

import com.velsatec.craigslist.Interfaces.EventBus;

/**
 * Each call hands off to EventBus.a(); this class keeps no subscriber state of its own.
 */
public class EventBusService implements EventBus {
    @Override
    public void subscribe(Object object) {
        com.velsatec.craigslist.Interfaces.EventBus.a().a(object);
    }

    @Override
    public void unsubscribe(Object object) {
        com.velsatec.craigslist.Interfaces.EventBus.a().b(object);
    }

    @Override
    public void postTo(Object target, Object data) {
    }

    @Override
    public <T> void post(T event) {
        com.velsatec.craigslist.Interfaces.EventBus.a().c(event);
    }
}
