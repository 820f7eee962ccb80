/*
 * Pages of banner images for a ViewPager. Each page is a plain ImageView built in code: it is
 * centre-cropped, takes the item's title as its content description, and Glide fills it with the
 * item's image. Page creation and removal are paired through instantiateItem and destroyItem, with
 * the view itself serving as the page key.
 */
package com.app.alliedmotor.view.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.app.alliedmotor.model.HomePage.BannerDetailsItem;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Banner images for the home and categories pagers.
 */
public class ImageBanner_Adapter_Static extends PagerAdapter {
    private Context mcontext;
    ArrayList<BannerDetailsItem> bannerDetailsItems;

    public ImageBanner_Adapter_Static(Context mcontext, ArrayList<BannerDetailsItem> bannerDetailsItems) {
        this.mcontext = mcontext;
        this.bannerDetailsItems = bannerDetailsItems;
    }

    @Override
    public int getCount() {
        return bannerDetailsItems.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the ImageView itself as the page key, so identity comparison is
        // enough to match a view to its page.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        BannerDetailsItem item = bannerDetailsItems.get(position);
        // Pages are created in code rather than inflated, so the scale type and description set
        // here are the only styling a banner gets.
        ImageView imageView = new ImageView(mcontext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setContentDescription(item.title);
        Glide.with(mcontext).load(item.image).into(imageView);
        // The view must be added to the container before it is returned, because the pager expects
        // the page to be attached by instantiateItem.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key is the view that instantiateItem added, so the cast always holds and removing it
        // detaches exactly that page.
        container.removeView((View) object);
    }
}
