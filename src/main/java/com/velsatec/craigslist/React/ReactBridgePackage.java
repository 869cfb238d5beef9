/*
 * Registers this app's native modules and its single view manager with React Native. Each module
 * with dependencies is created with the React context and injected by the SessionHolder's
 * container, and only then added to the list. PostingManager and AIRMapManager are added without
 * injection. The SessionHolder container must exist before React Native asks for the modules.
 */
package com.velsatec.craigslist.React;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.velsatec.craigslist.Common.SessionHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReactBridgePackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new PostingManager(reactContext));
        DialogManager dialogManager = new DialogManager(reactContext);
        // Injecting before adding means the module's fields are set by the time React Native
        // exposes it to JavaScript.
        SessionHolder.getInstance().getContainer().inject(dialogManager);
        modules.add(dialogManager);
        ImagePickerManager imagePickerManager = new ImagePickerManager(reactContext);
        SessionHolder.getInstance().getContainer().inject(imagePickerManager);
        modules.add(imagePickerManager);
        modules.add(new AIRMapManager(reactContext));
        DispatchManager dispatchManager = new DispatchManager(reactContext);
        SessionHolder.getInstance().getContainer().inject(dispatchManager);
        modules.add(dispatchManager);
        HttpClientManager httpClientManager = new HttpClientManager(reactContext);
        SessionHolder.getInstance().getContainer().inject(httpClientManager);
        modules.add(httpClientManager);
        SavedSearchesManager savedSearchesManager = new SavedSearchesManager(reactContext);
        SessionHolder.getInstance().getContainer().inject(savedSearchesManager);
        modules.add(savedSearchesManager);
        LocationsManager locationsManager = new LocationsManager(reactContext);
        SessionHolder.getInstance().getContainer().inject(locationsManager);
        modules.add(locationsManager);
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // A new view manager is created on each call and returned as a fixed-size one-element
        // list.
        ImageCollectionViewManager imageCollectionViewManager = new ImageCollectionViewManager();
        return Arrays.asList((ViewManager)imageCollectionViewManager);
    }
}
