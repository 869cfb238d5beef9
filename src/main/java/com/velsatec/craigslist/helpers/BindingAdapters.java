/*
 * Data-binding adapters that turn layout attributes into view calls: a Fresco image URL, a pixel
 * height, a bottom sheet state, HTML for a WebView, pages for a ViewPager, image URLs for a slider
 * and an icon beside a button's text. The binding framework calls each static method when its
 * bound expression changes. On the adapters marked requireAll false, attributes missing from the
 * layout arrive as null.
 */
package com.velsatec.craigslist.helpers;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.iconics.IconicsDrawable;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class BindingAdapters {
    @BindingAdapter("imageUrl")
    public static void loadImage(SimpleDraweeView view, String imageUrl) {
        // An empty URL leaves the current image in place instead of loading one.
        if (!imageUrl.isEmpty())
            view.setImageURI(imageUrl);
    }

    @BindingAdapter("android:layout_height")
    public static void setHeight(View view, float height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // The float is truncated, so 12.7 becomes 12 pixels, and setLayoutParams makes the new
        // height take effect in a layout pass.
        lp.height = (int) height;
        view.setLayoutParams(lp);
    }
    @BindingAdapter("android:state")
    public static void setBottomSheetState(View view, int state) {
        // from requires the view's CoordinatorLayout params to carry a BottomSheetBehavior and
        // throws otherwise.
        BottomSheetBehavior bsb = BottomSheetBehavior.from(view);
        bsb.setState(state);
    }

    @BindingAdapter("htmlData")
    public static void loadHtml(WebView view, String htmlData) {
        String mimeType = "text/html";
        String encoding = "UTF-8";
        // Relative links and resources in the HTML resolve against the app's assets folder.
        String baseUrl = "file:///android_asset/";
        view.loadDataWithBaseURL(baseUrl, htmlData, mimeType, encoding, null);
    }

    @SuppressWarnings({"unchecked"})
    @BindingAdapter(value = {"itemBinding", "items", "pagerAdapter", "itemIds", "currentItem"}, requireAll = false)
    public static <T> void setPagerItems(ViewPager view,
                                   ItemBinding<T> itemBinding,
                                   List<T> items,
                                   BindingViewPagerAdapter<T> pagerAdapter,
                                   BindingViewPagerAdapter.PageTitles<T> itemIds,
                                   Integer currentItem) {
        if (itemBinding == null) {
            throw new IllegalArgumentException("onItemBind must not be null");
        }
        // When no adapter is given, the pager's current one is reused, so new items and titles
        // replace the old ones in place. A new adapter is built only when the pager has none.
        BindingViewPagerAdapter oldAdapter = (BindingViewPagerAdapter) view.getAdapter();
        if (pagerAdapter == null) {
            if (oldAdapter == null) {
                pagerAdapter = new BindingViewPagerAdapter<>();
            } else {
                pagerAdapter = oldAdapter;
            }
        }
        pagerAdapter.setItemBinding(itemBinding);
        pagerAdapter.setItems(items);
        pagerAdapter.setPageTitles(itemIds);
        // setAdapter runs only when the adapter actually changed, so binding the same adapter
        // again does not reattach it.
        if (oldAdapter != pagerAdapter) {
            view.setAdapter(pagerAdapter);
        }
        if (currentItem != null)
            view.setCurrentItem(currentItem);
    }

    @BindingAdapter(value = {"sliderItems", "sliderItemClickListener"}, requireAll = false)
    public static void setSliderItems(SliderLayout view, List<String> items, BaseSliderView.OnSliderClickListener listener) {
        // Cleared first so each bind shows exactly the given list instead of appending to it.
        view.removeAllSliders();
        for (String imageUrl : items) {
            com.daimajia.slider.library.SliderTypes.DefaultSliderView sliderView =
                    new com.daimajia.slider.library.SliderTypes.DefaultSliderView(view.getContext());
            sliderView.image(imageUrl).setScaleType(BaseSliderView.ScaleType.CenterCrop);
            if (listener != null) {
                sliderView.setOnSliderClickListener(listener);
            }
            view.addSlider(sliderView);
        }

        view.setPresetTransformer(SliderLayout.Transformer.Default);
        view.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
    }

    @BindingAdapter(value = "iconName")
    public static void setIconDrawable(Button button, String iconName) {
        // Null or empty removes every compound drawable, so the button shows text only.
        if (iconName == null || iconName.isEmpty()) {
            button.setCompoundDrawables(null,null,null,null);
            return;
        }
        Context context = button.getContext();
        // valueOf throws IllegalArgumentException for a name that is not a CommunityMaterial icon.
        // The icon takes the current text color and 1.25 times the text size, so 16px text gives a
        // 20px icon.
        IconicsDrawable drawable = new IconicsDrawable(context)
                .icon(CommunityMaterial.Icon.valueOf(iconName))
                .color(button.getCurrentTextColor())
                .sizePx((int)(button.getTextSize() * 1.25));
        button.setCompoundDrawables(drawable, null, null, null);
    }
}
