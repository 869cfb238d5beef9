/*
 * View model for one map entry. It wraps a MapItem and, once set, a FeedSummary that supplies the
 * post count and read state shown for the entry, plus a loading flag and the list of post view
 * models under it. The setters for loading and item state raise property-change notifications so
 * bound views update. onStateUpdated raises the same notification as setItemState when the summary
 * changes in place.
 */
package com.velsatec.craigslist.DataModel;

import bolts.CancellationToken;

import com.velsatec.craigslist.Interfaces.FeedSummary;
import com.velsatec.craigslist.ViewModels.PostItemViewModel;
import com.velsatec.craigslist.ViewModels.LifecycleViewModel;

import java.util.ArrayList;
import java.util.List;

public class MapItemViewModel extends LifecycleViewModel {

    private boolean isLoading = false;
    public boolean isLoading() {
        return this.isLoading;
    }
    public void setLoading(boolean value) {
        this.isLoading = value;
        notifyPropertyChanged(75);
    }

    private List<PostItemViewModel> postItems = new ArrayList<>();
    public List<PostItemViewModel> getPostItems() {
        return postItems;
    }
    public void setPostItems(List<PostItemViewModel> postItems) {
        this.postItems = postItems;
    }

    private MapItem mapItem;

    public MapItem getMapItem() {
        return mapItem;
    }

    public void setMapItem(MapItem mapItem) {
        this.mapItem = mapItem;
    }

    private CancellationToken cancellationToken;

    public MapItemViewModel(MapItem mapItem, CancellationToken cancellationToken) {
        this.mapItem = mapItem;
        this.cancellationToken = cancellationToken;
    }

    public Geocoordinate getCoordinate() {
        return getMapItem().getCoordinate();
    }

    /**
     * Starts as null; getNumPosts and readState read through it, so they are called only after
     * setItemState.
     */
    private FeedSummary itemState = null;

    public FeedSummary getItemState() {
        return this.itemState;
    }

    public void setItemState(FeedSummary value) {
        this.itemState = value;
        notifyPropertyChanged(84);
    }

    /**
     * The count comes from the feed summary, not from the wrapped MapItem's own numPosts.
     */
    public int getNumPosts() {
        return itemState.getNumPosts();
    }

    public ReadState readState() {
        return itemState.getReadState();
    }

    public void onStateUpdated() {
        notifyPropertyChanged(84);
    }
}
