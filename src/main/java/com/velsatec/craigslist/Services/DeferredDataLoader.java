package com.velsatec.craigslist.Services;

public class DeferredDataLoader {
    private final ServicesPlaceholder servicesPlaceholder = new ServicesPlaceholder();

    public ServicesPlaceholder getServicesPlaceholder() {
        return servicesPlaceholder;
    }
}
