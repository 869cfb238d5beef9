package com.velsatec.craigslist.Services;

import com.velsatec.craigslist.Interfaces.LogService;

public class DeferredDataLoader {
    private final ServicesPlaceholder servicesPlaceholder = new ServicesPlaceholder();

    public DeferredDataLoader(LogService logService) {
    }

    public ServicesPlaceholder getServicesPlaceholder() {
        return servicesPlaceholder;
    }
}
