package android.databinding;

import android.view.View;

import com.velsatec.craigslist.R;
import com.velsatec.craigslist.databinding.*;

/**
 * Maps each data-bound layout to its binding class, for DataBindingUtil. The layouts carry their
 * root tag "layout/<name>_0" written literally.
 */
public class DataBinderMapper {
    public static final int TARGET_MIN_SDK = 21;

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_home: return ActivityHomeBinding.bind(view, bindingComponent);
            case R.layout.choose_category_item: return ChooseCategoryItemBinding.bind(view, bindingComponent);
            case R.layout.choose_category_top: return ChooseCategoryTopBinding.bind(view, bindingComponent);
            case R.layout.choose_nearby_location_item: return ChooseNearbyLocationItemBinding.bind(view, bindingComponent);
            case R.layout.edit_location_item: return EditLocationItemBinding.bind(view, bindingComponent);
            case R.layout.fragment_account_posts: return FragmentAccountPostsBinding.bind(view, bindingComponent);
            case R.layout.fragment_choose_category: return FragmentChooseCategoryBinding.bind(view, bindingComponent);
            case R.layout.fragment_choose_nearby_locations: return FragmentChooseNearbyLocationsBinding.bind(view, bindingComponent);
            case R.layout.fragment_choose_neighborhoods: return FragmentChooseNeighborhoodsBinding.bind(view, bindingComponent);
            case R.layout.fragment_edit_locations: return FragmentEditLocationsBinding.bind(view, bindingComponent);
            case R.layout.fragment_edit_note: return FragmentEditNoteBinding.bind(view, bindingComponent);
            case R.layout.fragment_favorites: return FragmentFavoritesBinding.bind(view, bindingComponent);
            case R.layout.fragment_flag_post_item: return FragmentFlagPostItemBinding.bind(view, bindingComponent);
            case R.layout.fragment_home_categories: return FragmentHomeCategoriesBinding.bind(view, bindingComponent);
            case R.layout.fragment_managed_post_details: return FragmentManagedPostDetailsBinding.bind(view, bindingComponent);
            case R.layout.fragment_map_show: return FragmentMapShowBinding.bind(view, bindingComponent);
            case R.layout.fragment_other_post_items: return FragmentOtherPostItemsBinding.bind(view, bindingComponent);
            case R.layout.fragment_post_item_details: return PostItemDetailsFragmentBinding.bind(view, bindingComponent);
            case R.layout.fragment_post_item_results: return PostItemResultsFragmentBinding.bind(view, bindingComponent);
            case R.layout.fragment_saved_searches: return FragmentSavedSearchesBinding.bind(view, bindingComponent);
            case R.layout.fragment_search_results_map: return FragmentSearchResultsMapBinding.bind(view, bindingComponent);
            case R.layout.fragment_setup_locations: return FragmentSetupLocationsBinding.bind(view, bindingComponent);
            case R.layout.fragment_user_accounts: return FragmentUserAccountsBinding.bind(view, bindingComponent);
            case R.layout.home_category_item: return HomeCategoryItemBinding.bind(view, bindingComponent);
            case R.layout.loading_overlay: return LoadingOverlayBinding.bind(view, bindingComponent);
            case R.layout.managed_post_content: return ManagedPostContentBinding.bind(view, bindingComponent);
            case R.layout.managed_post_item: return ManagedPostItemBinding.bind(view, bindingComponent);
            case R.layout.neighborhood_item: return NeighborhoodItemBinding.bind(view, bindingComponent);
            case R.layout.neighborhood_item_header: return NeighborhoodItemHeaderBinding.bind(view, bindingComponent);
            case R.layout.no_results: return NoResultsBinding.bind(view, bindingComponent);
            case R.layout.popup_menu: return PopupMenuBinding.bind(view, bindingComponent);
            case R.layout.popup_menu_item: return PopupMenuItemBinding.bind(view, bindingComponent);
            case R.layout.post_item_content: return PostItemContentBinding.bind(view, bindingComponent);
            case R.layout.post_item_footer: return PostItemFooterBinding.bind(view, bindingComponent);
            case R.layout.post_item_grid_item: return PostItemGridItemBinding.bind(view, bindingComponent);
            case R.layout.post_item_header: return PostItemHeaderBinding.bind(view, bindingComponent);
            case R.layout.post_item_image: return PostItemImageBinding.bind(view, bindingComponent);
            case R.layout.post_item_list_item: return PostItemListItemBinding.bind(view, bindingComponent);
            case R.layout.post_item_picture_item: return PostItemPictureItemBinding.bind(view, bindingComponent);
            case R.layout.post_item_thumbnail: return PostItemThumbnailBinding.bind(view, bindingComponent);
            case R.layout.save_alert_header: return SaveAlertHeaderBinding.bind(view, bindingComponent);
            case R.layout.saved_search_item: return SavedSearchItemBinding.bind(view, bindingComponent);
            case R.layout.setup_location_item: return SetupLocationItemBinding.bind(view, bindingComponent);
            case R.layout.user_account_item: return UserAccountItemBinding.bind(view, bindingComponent);
        }
        return null;
    }

    // No layout here has a merge root, so none binds to several root views.
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_home_0": return R.layout.activity_home;
            case "layout/choose_category_item_0": return R.layout.choose_category_item;
            case "layout/choose_category_top_0": return R.layout.choose_category_top;
            case "layout/choose_nearby_location_item_0": return R.layout.choose_nearby_location_item;
            case "layout/edit_location_item_0": return R.layout.edit_location_item;
            case "layout/fragment_account_posts_0": return R.layout.fragment_account_posts;
            case "layout/fragment_choose_category_0": return R.layout.fragment_choose_category;
            case "layout/fragment_choose_nearby_locations_0": return R.layout.fragment_choose_nearby_locations;
            case "layout/fragment_choose_neighborhoods_0": return R.layout.fragment_choose_neighborhoods;
            case "layout/fragment_edit_locations_0": return R.layout.fragment_edit_locations;
            case "layout/fragment_edit_note_0": return R.layout.fragment_edit_note;
            case "layout/fragment_favorites_0": return R.layout.fragment_favorites;
            case "layout/fragment_flag_post_item_0": return R.layout.fragment_flag_post_item;
            case "layout/fragment_home_categories_0": return R.layout.fragment_home_categories;
            case "layout/fragment_managed_post_details_0": return R.layout.fragment_managed_post_details;
            case "layout/fragment_map_show_0": return R.layout.fragment_map_show;
            case "layout/fragment_other_post_items_0": return R.layout.fragment_other_post_items;
            case "layout/fragment_post_item_details_0": return R.layout.fragment_post_item_details;
            case "layout/fragment_post_item_results_0": return R.layout.fragment_post_item_results;
            case "layout/fragment_saved_searches_0": return R.layout.fragment_saved_searches;
            case "layout/fragment_search_results_map_0": return R.layout.fragment_search_results_map;
            case "layout/fragment_setup_locations_0": return R.layout.fragment_setup_locations;
            case "layout/fragment_user_accounts_0": return R.layout.fragment_user_accounts;
            case "layout/home_category_item_0": return R.layout.home_category_item;
            case "layout/loading_overlay_0": return R.layout.loading_overlay;
            case "layout/managed_post_content_0": return R.layout.managed_post_content;
            case "layout/managed_post_item_0": return R.layout.managed_post_item;
            case "layout/neighborhood_item_0": return R.layout.neighborhood_item;
            case "layout/neighborhood_item_header_0": return R.layout.neighborhood_item_header;
            case "layout/no_results_0": return R.layout.no_results;
            case "layout/popup_menu_0": return R.layout.popup_menu;
            case "layout/popup_menu_item_0": return R.layout.popup_menu_item;
            case "layout/post_item_content_0": return R.layout.post_item_content;
            case "layout/post_item_footer_0": return R.layout.post_item_footer;
            case "layout/post_item_grid_item_0": return R.layout.post_item_grid_item;
            case "layout/post_item_header_0": return R.layout.post_item_header;
            case "layout/post_item_image_0": return R.layout.post_item_image;
            case "layout/post_item_list_item_0": return R.layout.post_item_list_item;
            case "layout/post_item_picture_item_0": return R.layout.post_item_picture_item;
            case "layout/post_item_thumbnail_0": return R.layout.post_item_thumbnail;
            case "layout/save_alert_header_0": return R.layout.save_alert_header;
            case "layout/saved_search_item_0": return R.layout.saved_search_item;
            case "layout/setup_location_item_0": return R.layout.setup_location_item;
            case "layout/user_account_item_0": return R.layout.user_account_item;
        }
        return 0;
    }

    // The bindings hard-code their variable ids and no BR class names them.
    public String convertBrIdToString(int id) {
        return id == 0 ? "_all" : null;
    }
}
