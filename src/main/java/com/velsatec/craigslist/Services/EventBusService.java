package com.velsatec.craigslist.Services;

import com.velsatec.craigslist.Interfaces.EventBus;

/**
 * Each call hands off to EventBus.getDefault(); this class keeps no subscriber state of its own.
 */
public class EventBusService implements EventBus {
    @Override
    public void subscribe(Object object) {
        org.greenrobot.eventbus.EventBus.getDefault().register(object);
    }

    @Override
    public void unsubscribe(Object object) {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(object);
    }

    @Override
    public void postTo(Object target, Object data) {
    }

    @Override
    public <T> void post(T event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}
