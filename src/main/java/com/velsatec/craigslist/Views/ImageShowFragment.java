package com.velsatec.craigslist.Views;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velsatec.craigslist.Interfaces.ScreenHolder;
import com.velsatec.craigslist.R;
import com.velsatec.craigslist.ViewModels.ImageShowViewModel;
import com.velsatec.craigslist.ViewModels.ScreenViewModelBase;

/**
 * Pages through the view model's images, starting at the selected one; the page shown is the selection.
 */
public class ImageShowFragment extends BaseFragment implements ScreenHolder {
    private ImageShowViewModel viewModel;

    @Override
    public ScreenViewModelBase getScreen() {
        return viewModel;
    }

    @Override
    public void setScreen(ScreenViewModelBase screen) {
        viewModel = (ImageShowViewModel) screen;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewPager pager = (ViewPager) inflater.inflate(R.layout.fragment_image_show, container, false);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return viewModel.getImageUris().size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup pages, int position) {
                SimpleDraweeView image = new SimpleDraweeView(pages.getContext());
                image.setImageURI(viewModel.getImageUris().get(position));
                pages.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup pages, int position, Object object) {
                pages.removeView((View) object);
            }
        });
        pager.setCurrentItem(viewModel.getSelectedImageIndex());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                viewModel.setSelectedImageIndex(position);
                viewModel.setSelectedImageUri(viewModel.getImageUris().get(position));
            }
        });
        return pager;
    }
}
