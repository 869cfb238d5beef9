/*
 * Holds one post, wrapped as a PostItemViewModel, for a map screen and round-trips it through a
 * state map. initWithState reads the raw PostItem stored under "postItem" and rebuilds the view
 * model with actions created over the anonymous HTTP client, plus the geocode service and the
 * settings store. saveState writes the underlying PostItem back under the same key. The
 * dependencies come from the constructor, and saveState needs a post item already set because it
 * dereferences it.
 */
package com.velsatec.craigslist.ViewModels;

import com.velsatec.craigslist.DataModel.PostItem;
import com.velsatec.craigslist.Interfaces.AppSettings;
import com.velsatec.craigslist.Interfaces.GeocodeService;
import com.velsatec.craigslist.Interfaces.HttpClientFactory;
import com.velsatec.craigslist.Interfaces.PostItemActionsFactory;
import com.velsatec.craigslist.Interfaces.Stateful;

import java.util.Map;

public class MapShowViewModel extends ScreenViewModelBase implements Stateful {
    private PostItemViewModel postItem;
    public PostItemViewModel getPostItem(){
        return postItem;
    }
    public void setPostItem(PostItemViewModel value){
        postItem = value;
    }
    private final PostItemActionsFactory postItemDetailsServiceFactory;
    public PostItemActionsFactory getPostItemDetailsServiceFactory(){
        return postItemDetailsServiceFactory;
    }
    private final HttpClientFactory httpClientFactory;
    public HttpClientFactory getHttpClientFactory() {
        return httpClientFactory;
    }
    private final GeocodeService mapService;
    public GeocodeService getMapService(){
        return mapService;
    }
    AppSettings settingsStore;
    @Override
    public AppSettings getSettingsStore(){
        return settingsStore;
    }
    public MapShowViewModel(PostItemActionsFactory postItemDetailsServiceFactory, HttpClientFactory httpClientFactory, GeocodeService mapService, AppSettings settingsStore) {
        this.postItemDetailsServiceFactory = postItemDetailsServiceFactory;
        this.httpClientFactory = httpClientFactory;
        this.mapService = mapService;
        this.settingsStore = settingsStore;
    }
    @Override
    public void initWithState(Map<String, Object> state){
        // The cast expects a PostItem under this key; if the entry is missing, the next call fails
        // on null.
        PostItem postItem = (PostItem)state.get("postItem");
        // Actions are created from a fresh anonymous client on every restore, and the trailing
        // argument is passed as null.
        this.setPostItem(postItem.toPostItemViewModel(getPostItemDetailsServiceFactory().createActions(getHttpClientFactory().getAnonymousClient()), getMapService(),getSettingsStore(),null));
    }
    @Override
    public void saveState(Map<String, Object> state){
        // Only the raw PostItem is stored, not the view model, so initWithState can rebuild the
        // view model with the current services.
        state.put("postItem", this.getPostItem().getPostItem());
    }
}
