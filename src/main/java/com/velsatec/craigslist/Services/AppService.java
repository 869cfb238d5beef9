/*
 * Forwards app-launch and user-ping notifications to the IAppService handlers through the
 * EventEmitter's helper and casts each reply to Boolean. pingUser sends the page number as its
 * only argument.
 */
package com.velsatec.craigslist.Services;

import bolts.Task;

import com.velsatec.craigslist.Interfaces.CacheChecker;
import com.velsatec.craigslist.Interfaces.EventEmitter;

public class AppService implements CacheChecker {

    private final EventEmitter services;

    public AppService(EventEmitter services) {
        this.services = services;
    }

    @Override
    public Task<Boolean> notifyAppLaunched() {
        // A reply that is not a Boolean makes the cast throw inside onSuccess, which faults the
        // returned task.
        return services.getHelper().invoke("IAppService.appLaunched", new Object[] {}).onSuccess(t -> (Boolean)t.getResult());
    }

    @Override
    public Task<Boolean> pingUser(int pageNum) {
        return services.getHelper().invoke("IAppService.userPing", new Object[] {pageNum}).onSuccess(t -> (Boolean)t.getResult());
    }
}
