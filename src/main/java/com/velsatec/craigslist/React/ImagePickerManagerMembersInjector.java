/*
 * Dagger members injector that sets an ImagePickerManager's eventAggregator field, which
 * showImagePicker and capturePhoto need before they can post requests.
 */
package com.velsatec.craigslist.React;

import com.velsatec.craigslist.Interfaces.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImagePickerManagerMembersInjector implements MembersInjector {
    private final Provider<EventBus> eventAggregatorProvider;

    public ImagePickerManagerMembersInjector(Provider<EventBus> eventAggregatorProvider) {
        // Checked only when assertions are enabled; otherwise a null provider fails at get().
        assert eventAggregatorProvider != null;
        this.eventAggregatorProvider = eventAggregatorProvider;
    }

    public static MembersInjector<ImagePickerManager> create(Provider<EventBus> eventAggregatorProvider) {
        return new ImagePickerManagerMembersInjector(eventAggregatorProvider);
    }

    @Override
    public void injectMembers(Object instance) {
        // Throws ClassCastException for anything that is not an ImagePickerManager.
        injectEventAggregator((ImagePickerManager)instance);
    }

    public void injectEventAggregator(ImagePickerManager instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Written directly into the package-visible field, bypassing setEventAggregator.
            instance.eventAggregator = (EventBus)this.eventAggregatorProvider.get();
        }
    }
}
