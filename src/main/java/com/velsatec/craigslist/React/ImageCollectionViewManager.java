/*
 * Registers a React Native view named ImageCollectionView whose instances are plain RecyclerViews,
 * and declares two direct events, onItemDeleted and onItemMoved, that JavaScript can listen to. No
 * adapter, layout manager or props are set here, so each view starts empty.
 */
package com.velsatec.craigslist.React;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

import java.util.Map;

public class ImageCollectionViewManager extends SimpleViewManager {

    @Override
    public View createViewInstance(ThemedReactContext reactContext) {
        return createRecyclerView(reactContext);
    }

    @Override
    public String getName() {
        // JavaScript refers to the component by this exact string, so changing it breaks the
        // lookup on that side.
        return "ImageCollectionView";
    }

    public RecyclerView createRecyclerView(ThemedReactContext reactContext) {
        RecyclerView recyclerView = new RecyclerView(reactContext);
        return recyclerView;
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Each entry maps a native event name to the JS prop that receives it; both names are
        // identical here, e.g. an onItemDeleted event reaches the onItemDeleted prop.
        return MapBuilder.<String, Object>builder()
                .put("onItemDeleted",
                        MapBuilder.of("registrationName", "onItemDeleted"))
                .put("onItemMoved",
                        MapBuilder.of("registrationName", "onItemMoved"))
                .build();
    }
}
