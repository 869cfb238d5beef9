/*
 * Turns a paged fetcher of raw map items into a fetcher of map view models. Each fetched page is
 * converted in a continuation. A post marker gets a one-element list of post view models, marked
 * with favourite and read state from the stores, plus a summary state. A cluster gets one read
 * state per posting ID. The converted items are repackaged as a ClusteredMapResult that keeps the
 * source page's zoom, coordinate and clustered flag. Store lookups run synchronously for every
 * item inside that continuation.
 */
package com.velsatec.craigslist.Services;

import bolts.CancellationToken;
import bolts.Task;

import com.velsatec.craigslist.DataModel.MapClusterItem;
import com.velsatec.craigslist.DataModel.MapItem;
import com.velsatec.craigslist.DataModel.MapItemViewModel;
import com.velsatec.craigslist.DataModel.MapPostItem;
import com.velsatec.craigslist.DataModel.ReadState;
import com.velsatec.craigslist.DataModel.StaticMapItemState;
import com.velsatec.craigslist.Interfaces.AppSettings;
import com.velsatec.craigslist.Interfaces.GeocodeService;
import com.velsatec.craigslist.Interfaces.PagedFetcher;
import com.velsatec.craigslist.Interfaces.PostItemActions;
import com.velsatec.craigslist.Interfaces.PostItemStore;
import com.velsatec.craigslist.Interfaces.ReadStateStore;
import com.velsatec.craigslist.ViewModels.PostItemListSummary;
import com.velsatec.craigslist.ViewModels.PostItemViewModel;
import com.velsatec.craigslist.paging.ClusteredMapResult;
import com.velsatec.craigslist.paging.PageResult;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class MapItemLoader implements PagedFetcher<MapItemViewModel> {

  private CancellationToken cancellationToken;
  public CancellationToken getCancellationToken() {
    return cancellationToken;
  }

  private PagedFetcher<MapItem> mapItemService;
  public PagedFetcher<MapItem> getMapItemService() {
    return mapItemService;
  }

  private PostItemActions postItemProvider;
  public PostItemActions getPostItemProvider() {
    return postItemProvider;
  }

  private PostItemStore favoritesStore;
  public PostItemStore getFavoritesStore() {
    return favoritesStore;
  }

  private ReadStateStore readStateStore;
  public ReadStateStore getReadStateStore() {
    return readStateStore;
  }

  private GeocodeService geocoder;
  public GeocodeService getGeocoder() {
    return geocoder;
  }

  private AppSettings featureFlags;
  public AppSettings getFeatureFlags() {
    return featureFlags;
  }

  /**
   * Package-private, so instances are built from inside this package. Collaborators are stored as
   * given; none is checked for null.
   */
  MapItemLoader(
      PagedFetcher<MapItem> mapItemService,
      PostItemActions postItemProvider,
      GeocodeService geocoder,
      PostItemStore favoritesStore,
      ReadStateStore readStateStore,
      AppSettings featureFlags) {
    this.mapItemService = mapItemService;
    this.postItemProvider = postItemProvider;
    this.geocoder = geocoder;
    this.favoritesStore = favoritesStore;
    this.featureFlags = featureFlags;
    this.readStateStore = readStateStore;
  }

  @Override
  public Task<PageResult<MapItemViewModel>> fetchPage(URL url, CancellationToken cancellationToken) {
    return this.getMapItemService()
      .fetchPage(url, cancellationToken)
      .onSuccessTask(task -> {
        // Assumes the wrapped fetcher yields a ClusteredMapResult. Any other PageResult type
        // throws ClassCastException here, which faults the returned task.
        ClusteredMapResult<MapItem> result = (ClusteredMapResult<MapItem>) task.getResult();

        List<MapItemViewModel> items = StreamSupport.stream(result.getItems())
                .map((MapItem item) ->
                {
                  // The token passed to fetchPage is given to every view model and to each post
                  // conversion, rather than a token held by this class.
                  MapItemViewModel vm = new MapItemViewModel(item, cancellationToken);
                  if (item instanceof MapPostItem) {
                    // A post marker carries exactly one post. Its converted view model is wrapped
                    // as a one-element, mutable ArrayList.
                    vm.setPostItems(
                        new ArrayList<PostItemViewModel>(
                                Arrays.asList(
                                  ((MapPostItem)item).toPostItemViewModel(
                                          getPostItemProvider(),
                                          getGeocoder(),
                                          getFeatureFlags(),
                                          cancellationToken))));
                    for (PostItemViewModel pivm: vm.getPostItems()) {
                      // A post counts as a favourite when the favourites store returns a non-null
                      // entry for its ID. The flag is set in both branches, so the view model's
                      // earlier value is never kept.
                      if (getFavoritesStore().getPostItem(pivm.getId()) != null) {
                        pivm.setFavorite(true);
                      }
                      else {
                        pivm.setFavorite(false);
                      }
                      pivm.setReadState(getReadStateStore().getReadState(pivm.getId()));
                    }
                    // Built only after the loop, so the list it receives already carries the
                    // favourite and read flags.
                    vm.setItemState(new PostItemListSummary(vm.getPostItems()));
                  }
                  else if (item instanceof MapClusterItem) {
                    // Clusters get no post view models, only read states. These follow posting-ID
                    // order, so three IDs yield a three-element list.
                    MapClusterItem cluster = (MapClusterItem)item;
                    List<ReadState> readStates =
                      StreamSupport.stream(cluster.getPostingIds())
                        .map((String id) -> getReadStateStore().getReadState(id))
                        .collect(Collectors.toList());
                    vm.setItemState(new StaticMapItemState(readStates));
                  }
                  // Items that are neither post markers nor clusters are returned as bare view
                  // models with no item state set.
                  return vm;
                })
                .collect(Collectors.toList());
        // Only the item list is replaced. Zoom, coordinate and clustered flag are copied from the
        // fetched page.
        return Task.forResult(new ClusteredMapResult(items, result.getZoom(), result.getCoordinate(), result.getClustered()));
      });
  }
}
