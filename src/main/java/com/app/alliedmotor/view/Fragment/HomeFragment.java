/*
 * Builds the home screen from one homepage request: a 4-column grid of categories, a horizontal
 * snapping row of brands, a vertical festival-offer list and an auto-advancing banner pager with a
 * tab indicator. getInstance hands out one shared instance whose root view is inflated once and
 * detached from its old parent in onDestroyView, so the same hierarchy is reused. The user-profile
 * request runs on first view creation and on every resume, copying support contacts and user
 * details into SharedPref. A Timer posts banner page changes to the main thread, and EventBus
 * registration lasts from onResume to onDestroy. Selecting a festival-offer category posts its
 * item list on the default EventBus.
 */
package com.app.alliedmotor.view.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.alliedmotor.R;
import com.app.alliedmotor.model.HomePage.BannerDetailsItem;
import com.app.alliedmotor.model.HomePage.BrandsItem;
import com.app.alliedmotor.model.HomePage.CategoriesItem;
import com.app.alliedmotor.model.HomePage.DataItem;
import com.app.alliedmotor.model.HomePage.FestivalOffersItem;
import com.app.alliedmotor.model.HomePage.Response_Homepage;
import com.app.alliedmotor.model.UserProfile.Response_UserProfile;
import com.app.alliedmotor.utility.Constants;
import com.app.alliedmotor.utility.SharedPref;
import com.app.alliedmotor.view.Adapter.Festival_Adapter;
import com.app.alliedmotor.view.Adapter.HomePage_Brand_Adapter;
import com.app.alliedmotor.view.Adapter.HomePage_Categories_Adapter;
import com.app.alliedmotor.view.Adapter.ImageBanner_Adapter_Static;
import com.app.alliedmotor.viewmodel.HomeActivityViewModel;
import com.app.alliedmotor.viewmodel.HomepageviewModel;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends Fragment implements Festival_Adapter.Categoires {
    View root;
    HomepageviewModel homepageviewModel;
    HomeActivityViewModel homeActivityViewModel;
    HomePage_Categories_Adapter homePageCategories_adapter;
    HomePage_Brand_Adapter homePageBrand_adapter;
    Festival_Adapter festival_adapter;
    RecyclerView grid_categories, rv_brands, rv_festival;
    /**
     * Shared instance returned by getInstance. onCreateView overwrites it with whichever instance
     * last built its view, and onDestroy clears it.
     */
    static HomeFragment home_fragment;
    ArrayList<CategoriesItem> categoriesItems = new ArrayList<>();
    ArrayList<BrandsItem> brandsItems = new ArrayList<>();
    ArrayList<FestivalOffersItem> festivalOffersItems = new ArrayList<>();
    /**
     * Static, so every instance shares the banner list, and it lasts until the next homepage
     * response replaces it.
     */
    static ArrayList<BannerDetailsItem> bannerDetailsItems = new ArrayList<>();
    private Context context;
    SharedPref sharedPref;
    LinearLayoutManager linearLayoutManager, linearLayoutManager1;
    LinearLayout loading_ll, main_ll;
    LinearSnapHelper linearSnapHelper;
    ViewPager photos_viewpager;
    TabLayout tabindiactor;
    PagerAdapter imageBanner_adapter;
    /**
     * Index of the next banner page to show; it is reset to 0 only when the root view is first
     * inflated.
     */
    private int currentPage = 0;
    /**
     * Banner count from the latest response; the auto-scroll wraps back to page 0 when it reaches
     * this number.
     */
    private int NUM_PAGES;
    Timer timer;
    /**
     * The banner timer waits 1000 ms before its first tick, then advances every 3000 ms.
     */
    final long DELAY_MS = 1000;
    final long PERIOD_MS = 3000;
    boolean fragmentAlreadyLoaded = false;

    public HomeFragment() {

    }

    /**
     * Lazily creates one shared fragment. Later calls return the same object until it is
     * destroyed, so its cached root view is reused.
     */
    public static HomeFragment getInstance() {
        if (home_fragment == null) {
            home_fragment = new HomeFragment();
        }
        return home_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Everything below runs only for the first view; later calls return the cached root with
        // its adapters and timer still in place.
        if (root == null) {
            currentPage = 0;
            root = inflater.inflate(R.layout.fragment_home1, container, false);
            homepageviewModel = ViewModelProviders.of(this).get(HomepageviewModel.class);
            homeActivityViewModel = ViewModelProviders.of(this).get(HomeActivityViewModel.class);
            context = getActivity();
            sharedPref = new SharedPref(getActivity());

            // Makes this instance the one getInstance returns, even if it was created with the
            // public constructor.
            home_fragment = HomeFragment.this;

            grid_categories = root.findViewById(R.id.grid_categories);
            rv_brands = root.findViewById(R.id.rv_brands);
            rv_festival = root.findViewById(R.id.rv_festival);
            loading_ll = root.findViewById(R.id.loading_ll);
            main_ll = root.findViewById(R.id.main_ll);
            linearSnapHelper = new LinearSnapHelper();

            System.out.println("====>HomeOncreateview call---->");

            linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            rv_brands.setLayoutManager(linearLayoutManager);
            linearSnapHelper.attachToRecyclerView(rv_brands);
            rv_brands.setHasFixedSize(true);


            linearLayoutManager1 = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            rv_festival.setLayoutManager(linearLayoutManager1);
            // The festival list gets its own LinearSnapHelper, leaving the stored one on the brand
            // row.
            new LinearSnapHelper().attachToRecyclerView(rv_festival);
            rv_festival.setHasFixedSize(true);


            // Four category cells per row, scrolling vertically.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            grid_categories.setLayoutManager(gridLayoutManager);
            grid_categories.setHasFixedSize(true);

            photos_viewpager = root.findViewById(R.id.photos_viewpager);
            tabindiactor = root.findViewById(R.id.tabindiactor);

            // The profile request only writes to SharedPref, so it does not matter which of the
            // two responses arrives first.
            Method_UserProfile();
            Method_Homepage();
        }
        return root;
    }

    //    Loads homepage categories, brands, festival offers and banners..
    private void Method_Homepage() {
        loading_ll.setVisibility(View.VISIBLE);
        // Observed against the hosting activity's lifecycle rather than this fragment's;
        // Objects.requireNonNull throws if the fragment is not attached when this runs.
        homepageviewModel.getHomepagedata().observe(Objects.requireNonNull(getActivity()), new Observer<Response_Homepage>() {
            @Override
            public void onChanged(@Nullable Response_Homepage response_homepage) {
                // Any delivered response swaps the loader for the content before its data is read.
                loading_ll.setVisibility(View.GONE);
                main_ll.setVisibility(View.VISIBLE);
                System.out.println("===res===" + response_homepage.toString());
                categoriesItems = response_homepage.getData().getCategories();
                brandsItems = response_homepage.getData().getBrands();
                festivalOffersItems = response_homepage.getData().getFestivalOffers();
                // Banners are set first: setupBanners() reads their count into NUM_PAGES.
                bannerDetailsItems = response_homepage.getData().getBannerDetails();
                setupBanners();
                // setAdapter uses the category, brand and offer lists assigned just above.
                setAdapter();
            }
        });
    }

    private void Method_UserProfile() {

        HashMap<String, String> hashMap = new HashMap<>();
        // The stored token is put in as Auth unchanged, even when it is null.
        hashMap.put("Auth", sharedPref.getString(Constants.JWT_TOKEN));
        System.out.println("dhh---------" + (sharedPref.getString(Constants.JWT_TOKEN) != null));
        // Called from onCreateView and again from every onResume, so on first display the profile
        // is requested twice.
        homeActivityViewModel.getuserprofiledata(hashMap).observe(HomeFragment.this, new Observer<Response_UserProfile>() {
            @Override
            public void onChanged(@Nullable Response_UserProfile response_userProfile) {
                System.out.println("===res=user_profile==" + response_userProfile.toString());
                // Five values are copied into SharedPref: the support mobile and WhatsApp numbers,
                // the display name, the email and the notification switch state.
                sharedPref.setString(Constants.tv_mobile_value, response_userProfile.getData().getSupport().getMobile());
                sharedPref.setString(Constants.tv_whatsapp_value, response_userProfile.getData().getSupport().getWhatsapp());
                sharedPref.setString(Constants.PREF_USERNAME, response_userProfile.getData().getUserDetails().getDisplayName());
                sharedPref.setString(Constants.PREF_USERMAIL, response_userProfile.getData().getUserDetails().getUserEmail());
                sharedPref.setString(Constants.PREF_SEEKBAR_STATUS, response_userProfile.getData().getUserDetails().getNotificationStatus());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (root != null) {
            // Detaches the cached root from its container so the next onCreateView can hand it to
            // a new parent; removeAllViews clears every child of that container, not only this
            // root.
            ViewGroup parentViewGroup = (ViewGroup) root.getParent();
            if (parentViewGroup != null) {
                parentViewGroup.removeAllViews();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Method_UserProfile();
        // The check keeps repeated resumes from registering twice; registration is undone only in
        // onDestroy, so events still arrive while the fragment is paused.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        System.out.println("====>HomeOnResume call---->");

    }


    @Override
    public void onPause() {
        super.onPause();
        System.out.println("====>Homepausecall---->");


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Without cancelling, the Timer thread would keep posting page changes after the fragment
        // is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        // Clears the shared instance only if it is this one, so a newer instance set in
        // onCreateView is kept.
        if (home_fragment == this) {
            home_fragment = null;
        }
    }

    //    Homepage Banner items..
    public void setupBanners() {
        // Runs once per delivered homepage response; each call replaces the previous Timer, and
        // onDestroy cancels the last one.
        NUM_PAGES = bannerDetailsItems.size();
        imageBanner_adapter = new ImageBanner_Adapter_Static(context, bannerDetailsItems);
        photos_viewpager.setAdapter(imageBanner_adapter);
        photos_viewpager.setPageMargin(50);
        photos_viewpager.setClipToPadding(false);
        photos_viewpager.setPadding(5, 5, 5, 5);
        tabindiactor.setupWithViewPager(photos_viewpager, true);

        // The Handler is built on the calling thread, the main thread where observer callbacks
        // run, so setCurrentItem runs there even though the Timer fires on its own thread.
        final Handler handler = new Handler();
        final Runnable update = new Runnable() {
            public void run() {
                // Wraps before moving: with 3 banners the pager shows pages 0, 1 and 2, then
                // currentPage reaches 3, is reset, and page 0 follows.
                if (currentPage == NUM_PAGES) {
                    currentPage = 0;
                }
                // Post-increment shows page currentPage with an animated scroll, then advances the
                // counter for the next tick.
                photos_viewpager.setCurrentItem(currentPage++, true);
            }
        };
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer(); // This will create a new Thread
        timer.schedule(new TimerTask() { // task to be scheduled
            @Override
            public void run() {
                handler.post(update);
            }
        }, DELAY_MS, PERIOD_MS);
    }

    private void setAdapter() {
        // The offer adapter gets onCategorySelected as its callback, which is how a category tap
        // reaches EventBus.
        festival_adapter = new Festival_Adapter(context, festivalOffersItems,this::onCategorySelected);
        rv_festival.setAdapter(festival_adapter);

        homePageCategories_adapter = new HomePage_Categories_Adapter(context, categoriesItems);
        grid_categories.setAdapter(homePageCategories_adapter);

        homePageBrand_adapter = new HomePage_Brand_Adapter(context, brandsItems);
        rv_brands.setAdapter(homePageBrand_adapter);
    }

    @Override
    public void onCategorySelected(ArrayList<DataItem> detailsItem,int adapterPosition) {
        // The list alone is posted on the default EventBus, as onMessageEvent takes it.
        EventBus.getDefault().post(detailsItem);
    }

    /**
     * Runs on the main thread for every ArrayList posted on the default EventBus while this
     * fragment is registered, including the ones onCategorySelected posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ArrayList<DataItem> detailsItem) {


    }
}
