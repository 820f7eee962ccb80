/*
 * Shows the home-page categories in two four-column grids and a banner ViewPager that advances on
 * its own. The view tree is inflated once and kept in root, so its listeners and its single
 * observer on the homepage ViewModel are set up only once per fragment instance. Each successful
 * response swaps in a new category adapter and calls setupBanners, which rebinds the pager and
 * replaces the page-turning Timer. Three containers open HomeActivity_searchimage_BottomButton on
 * its categories tab and finish the hosting activity. onDestroy cancels the Timer, and
 * onDestroyView detaches root so it can be attached again.
 */
package com.app.alliedmotor.view.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.alliedmotor.R;
import com.app.alliedmotor.model.HomePage.BannerDetailsItem;
import com.app.alliedmotor.model.HomePage.CategoriesItem;
import com.app.alliedmotor.model.HomePage.Response_Homepage;
import com.app.alliedmotor.utility.lottiedialogfragment;
import com.app.alliedmotor.view.Activity.HomeActivity_searchimage_BottomButton;
import com.app.alliedmotor.view.Adapter.HomePage_Categories_Adapter;
import com.app.alliedmotor.view.Adapter.ImageBanner_Adapter_Static;
import com.app.alliedmotor.viewmodel.HomepageviewModel;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class Categories_Fragment extends Fragment {
    Context context;
    View root;
    ViewPager photos_viewpager;
    PagerAdapter imageBanner_adapter;
    /**
     * Replaced as a whole by each status "1" response, not merged with earlier results.
     */
    ArrayList<CategoriesItem> categoriesItems = new ArrayList<>();
    /**
     * Static, so every instance of this fragment shares one list; a response in any instance
     * replaces it for all of them, and setupBanners reads whatever it holds when it runs.
     */
    static ArrayList<BannerDetailsItem> bannerDetailsItems = new ArrayList<>();
    HomepageviewModel homepageviewModel;
    RecyclerView rv_category, grid_categories;
    HomePage_Categories_Adapter homePageCategories_adapter;
    lottiedialogfragment lottie;
    LinearLayout loading_ll, main_ll;
    RelativeLayout rl_container1;
    RelativeLayout rl_newcontent1;
    RelativeLayout ll_photopager;
    LinearLayout ll_photopager1;
    RelativeLayout bottomsheet_ll;
    Dialog Category_dialog;
    TabLayout tabindiactor;

    // on time starts after 1sec when program starts
    final long DELAY_MS = 1000;
    // handler checks 3sec interval time
    final long PERIOD_MS = 3000;
    /**
     * Null until the first status "1" response. It holds at most one live Timer: setupBanners
     * cancels the old one before assigning a new one, and onDestroy cancels the last.
     */
    Timer timer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // root outlives onDestroyView, so a recreated view gets the same inflated tree back.
        // Everything in this block runs once per fragment instance, including the observer
        // registration and the loader.
        if (root == null) {
            root = inflater.inflate(R.layout.fragment_category, container, false);
            // Scoped to this fragment, so the ViewModel and its data survive view recreation along
            // with root.
            homepageviewModel = ViewModelProviders.of(this).get(HomepageviewModel.class);
            context = getActivity();
            lottie = new lottiedialogfragment(context);

            loading_ll = root.findViewById(R.id.loading_ll);
            main_ll = root.findViewById(R.id.main_ll);

            rv_category = root.findViewById(R.id.rv_category);
            rl_container1 = root.findViewById(R.id.rl_container1);
            rl_newcontent1 = root.findViewById(R.id.rl_newcontent1);
            bottomsheet_ll = root.findViewById(R.id.bottomsheet_ll);

            ll_photopager = root.findViewById(R.id.ll_photopager);
            ll_photopager1 = root.findViewById(R.id.ll_photopager1);

            photos_viewpager = root.findViewById(R.id.photos_viewpager);
            tabindiactor = root.findViewById(R.id.tabindiactor);
            grid_categories = root.findViewById(R.id.grid_categories);

            // Each grid gets its own layout manager because a LayoutManager can be attached to
            // only one RecyclerView at a time.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            grid_categories.setLayoutManager(layoutManager);
            // Tells RecyclerView that adapter changes never change its own size, so it can skip
            // re-measuring itself when items change.
            grid_categories.setHasFixedSize(true);

            GridLayoutManager layoutManager1 = new GridLayoutManager(context, 4);
            layoutManager1.setOrientation(RecyclerView.VERTICAL);
            rv_category.setLayoutManager(layoutManager1);
            rv_category.setHasFixedSize(true);


            // The loader stays up until the first emission. onChanged cancels it whatever the
            // status is.
            lottie.show();
            // Observed with the activity as lifecycle owner; every emission builds a new adapter
            // and restarts the banner setup in setupBanners().
            homepageviewModel.getHomepagedata().observe(getActivity(), new Observer<Response_Homepage>() {
                @Override
                public void onChanged(Response_Homepage response_homepage) {
                    // The loading area is swapped for the content on every response, including
                    // status "0", so the screen is shown even when nothing was loaded. Any status
                    // other than "1" or "0" leaves the lists as they were.
                    loading_ll.setVisibility(View.GONE);
                    main_ll.setVisibility(View.VISIBLE);
                    rv_category.setVisibility(View.VISIBLE);
                    lottie.cancel();
                    if (response_homepage.getStatus().equals("1")) {
                        categoriesItems = response_homepage.getData().getCategories();
                        // One adapter instance backs both recycler views, so both show the same
                        // category list.
                        homePageCategories_adapter = new HomePage_Categories_Adapter(context, categoriesItems);
                        rv_category.setAdapter(homePageCategories_adapter);
                        grid_categories.setAdapter(homePageCategories_adapter);
                        // Set before setupBanners(), which reads its size and hands it to the
                        // banner adapter.
                        bannerDetailsItems = response_homepage.getData().getBannerDetails();
                        setupBanners();
                    } else if (response_homepage.getStatus().equals("0")) {
                        Log.i("fav-status0==>", response_homepage.toString());
                    }

                }
            });

            // This listener and the two below do the same thing: they start the search activity
            // with tabposition "categories" and finish the hosting activity, so Back does not
            // return to it.
            rl_newcontent1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, HomeActivity_searchimage_BottomButton.class);
                    intent.putExtra("tabposition", "categories");
                    startActivity(intent);
                    getActivity().finish();
                }
            });

            ll_photopager1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, HomeActivity_searchimage_BottomButton.class);
                    intent.putExtra("tabposition", "categories");
                    startActivity(intent);
                    getActivity().finish();
                }
            });

            rl_container1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, HomeActivity_searchimage_BottomButton.class);
                    intent.putExtra("tabposition", "categories");
                    startActivity(intent);
                    getActivity().finish();
                }
            });
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("====>catOnResume call---->");
    }

    @Override
    public void onPause() {
        super.onPause();
        System.out.println("====>catpausecall---->");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A View can have only one parent. Detaching the retained root here lets the next
        // onCreateView hand it to a new container without addView throwing IllegalStateException.
        // removeAllViews clears every child of that parent, not just root.
        if (root != null) {
            ViewGroup parentViewGroup = (ViewGroup) root.getParent();
            if (parentViewGroup != null) {
                parentViewGroup.removeAllViews();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when no successful response has arrived, in which case setupBanners never ran.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Kept between setupBanners() calls, so a rebuilt pager resumes from the last index, not
     * page 0.
     */
    private int currentPage = 0;
    /**
     * A snapshot of the banner count taken in setupBanners. The runnable wraps against it.
     */
    private int NUM_PAGES;

    /**
     * Binds the banners to the pager, links the tab dots and starts a timer that advances one page
     * every PERIOD_MS, in place of the previous one; onDestroy cancels it.
     */
    public void setupBanners() {
        NUM_PAGES = bannerDetailsItems.size();
        imageBanner_adapter = new ImageBanner_Adapter_Static(context, bannerDetailsItems);
        photos_viewpager.setAdapter(imageBanner_adapter);

        // Margin and padding are in pixels. With clipToPadding false, neighbouring pages can draw
        // into the padding area.
        photos_viewpager.setPageMargin(50);
        photos_viewpager.setClipToPadding(false);
        photos_viewpager.setPadding(5, 5, 5, 5);

        // With autoRefresh true, the dots are rebuilt whenever setupBanners sets a new adapter.
        tabindiactor.setupWithViewPager(photos_viewpager, true);

        // Made on the thread that runs setupBanners(), the observer's main thread; the Timer thread
        // posts to it because the pager may only be changed on that thread.
        final Handler handler = new Handler();

        // Create runnable for posting
        final Runnable update = new Runnable() {
            public void run() {

                // With 3 banners the ticks show pages 0, 1 and 2. On the next tick currentPage is
                // 3, so it resets to 0. With zero banners, every tick resets and asks for page 0.
                if (currentPage >= NUM_PAGES) {
                    currentPage = 0;
                }
                photos_viewpager.setCurrentItem(currentPage++, true);
            }
        };
        // timer scheduler starts after DELAY_MS and
        // repeats every PERIOD_MS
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
}
