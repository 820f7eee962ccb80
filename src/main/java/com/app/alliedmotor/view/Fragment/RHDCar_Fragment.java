/*
 * Shows right-hand-drive cars as a vertical list, with a horizontal strip of makers above it and a
 * popup filter for vehicle type. onCreateView builds the view once and caches it. Func_Selection
 * clears the car list and shows a loading dialog, then Func_LoadCarList posts make_id and
 * vehicle_type to the endpoint. The reply fills the lists and picks an adapter pair depending on
 * whether a make is selected. Maker taps arrive through BrandSelected and reload after a 500 ms
 * debounce. The static fields defaultdata and defaultfilter_rhd are shared by every instance and
 * are reset whenever the view is built.
 */
package com.app.alliedmotor.view.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.alliedmotor.R;
import com.app.alliedmotor.model.Login12.Service_RHDcarList;
import com.app.alliedmotor.model.RHDCar.CarListItem;
import com.app.alliedmotor.model.RHDCar.MakeListItem;
import com.app.alliedmotor.model.RHDCar.Response_RHDCar;
import com.app.alliedmotor.utility.Commons;
import com.app.alliedmotor.utility.Constants;
import com.app.alliedmotor.utility.ResponseInterface;
import com.app.alliedmotor.utility.lottiedialogfragment;
import com.app.alliedmotor.utility.widgets.CustomTextViewRegular;
import com.app.alliedmotor.utility.widgets.CustomTextViewSemiBold;
import com.app.alliedmotor.view.Activity.NewCar_Tablayout_Activity_static;
import com.app.alliedmotor.view.Adapter.RHDCar_CarList_Adapter;
import com.app.alliedmotor.view.Adapter.RHDCar_CarList_Adapter_HomepageBrand;
import com.app.alliedmotor.view.Adapter.RHDCar_MakerList_Adapter;
import com.app.alliedmotor.viewmodel.RHDcarviewModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements the maker adapter's callback interface so that a tap on a maker reaches
 * BrandSelected.
 */
public class RHDCar_Fragment extends Fragment implements RHDCar_MakerList_Adapter.IRHDCarMakelist {

    /**
     * Cached so that a later onCreateView returns the same hierarchy and skips the whole setup
     * block.
     */
    View root;
    ArrayList<CarListItem> Rhd_carlist = new ArrayList<>();
    ArrayList<MakeListItem> Rhd_makelist = new ArrayList<>();
    ArrayList<String> vehicle_typelist = new ArrayList<>();
    RHDCar_MakerList_Adapter rhdCar_makerList_adapter;
    RHDCar_CarList_Adapter_HomepageBrand rhdCar_carList_adapter_home;
    RHDCar_CarList_Adapter rhdCar_carList_adapter;
    RecyclerView rv_car_makerlist, rv_carlist;
    LinearLayoutManager linearLayoutManager, linearLayoutManager1;
    RHDcarviewModel rhDcarviewModel;
    private Context context;
    ImageView ic_vehicletype;
    CustomTextViewSemiBold tv_cartype;
    CustomTextViewRegular tv_emptydata;

    LinearLayout loading_ll, main_ll;
    lottiedialogfragment lottie;
    /**
     * Compared in onCreateView with NewCar_Tablayout_Activity_static.positionval parsed as an
     * integer; when they match, the make id given to the constructor is kept.
     */
    int current_fragment = 2;
    /**
     * Path segment of the request URL, giving BASE_URL + "v1/rhd-car-details/".
     */
    String slugname = "rhd-car-details";

    private boolean isFragmentVisible_;
    String makeid = "";
    String vehicle_type = "";
    /**
     * defaultdata is the fallback make id when makeid is empty; defaultfilter_rhd holds the last
     * vehicle type picked in the popup, and Func_Selection reads the filter from there.
     */
    public static String defaultdata = "";
    public static String defaultfilter_rhd = "All";
    /**
     * Set to true after the first successful response; onResume and onCreateView use it to decide
     * whether to keep or reload the current make.
     */
    private boolean lastselected = false;
    private boolean _hasLoadedOnce = false;
    Handler brandHandler;
    Runnable brandRunnable;

    /**
     * makeid may be null; onCreateView turns null into "" with the label "All".
     */
    public RHDCar_Fragment(String makeid) {
        this.makeid = makeid;
    }


    public RHDCar_Fragment() {
    }

    /**
     * Always passes true to super but keeps the real flag, and starts a load only when the
     * fragment is already attached and visible.
     */
    @Override
    public void setUserVisibleHint(boolean isFragmentVisible_) {
        super.setUserVisibleHint(true);
        this.isFragmentVisible_ = isFragmentVisible_;
        if (this.isVisible()) {
            // we check that the fragment is becoming visible
            func_fragmentVisible();
        }
    }

    private void func_fragmentVisible() {
        // _hasLoadedOnce limits this to one filter wiring and one load per instance, however often
        // visibility changes.
        if (isFragmentVisible_ && !_hasLoadedOnce) {

            Func_FilterOption();
            Func_Selection();
            _hasLoadedOnce = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs only on the first call; later calls reuse root and only rebuild the debounce
        // handler below.
        if (root == null) {
            root = inflater.inflate(R.layout.fragment_newcar, null);
            rhDcarviewModel = ViewModelProviders.of(this).get(RHDcarviewModel.class);
            context = getActivity();
            loading_ll = root.findViewById(R.id.loading_ll);
            main_ll = root.findViewById(R.id.main_ll);
            rv_car_makerlist = root.findViewById(R.id.rv_car_makerlist);
            rv_carlist = root.findViewById(R.id.rv_carlist);
            ic_vehicletype = root.findViewById(R.id.ic_vehicletype);
            tv_cartype = root.findViewById(R.id.tv_cartype);
            tv_emptydata = root.findViewById(R.id.tv_emptydata);

            // Shown in Func_Selection and cancelled in the success callback of Func_LoadCarList.
            lottie = new lottiedialogfragment(context);

            linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            rv_carlist.setLayoutManager(linearLayoutManager);

            linearLayoutManager1 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            rv_car_makerlist.setLayoutManager(linearLayoutManager1);

            // Resets the shared statics, so a new view starts from every make and the "All"
            // filter.
            defaultdata = "";
            defaultfilter_rhd = "All";

            // With a null id every make is loaded. On the matching tab, or after an earlier
            // successful load, the stored id is kept. Otherwise the id is cleared, so a fragment
            // built with make "5" on another tab loads every make.
            if (makeid == null) {
                makeid = "";
                tv_cartype.setText("All");
                Func_Selection();
            } else {
                if (current_fragment == Integer.valueOf(NewCar_Tablayout_Activity_static.positionval)) {
                    Func_Selection();
                } else {
                    if (lastselected) {
                        Func_Selection();
                    } else {
                        makeid = "";
                        tv_cartype.setText(defaultfilter_rhd);
                        Func_Selection();
                    }
                }
            }
            Func_FilterOption();
        }
        // Rebuilt on each onCreateView, so BrandSelected always cancels and reposts this current
        // pair.
        brandHandler = new Handler();
        brandRunnable = new Runnable() {
            @Override
            public void run() {
                Func_FilterOption();
                // Func_Selection runs in either branch, and it overwrites vehicle_type with
                // defaultfilter_rhd.
                vehicle_type = tv_cartype.getText().toString().trim();
                if (!(makeid == null || makeid == "" || makeid.equals(""))) {
                    Func_Selection();
                } else {
                    Func_Selection();
                }
            }
        };

        return root;
    }


    private void Method_RHDCar() {
        // The activity is the lifecycle owner, so updates keep arriving for as long as the
        // activity lives, not the fragment's view.
        rhDcarviewModel.getRHDCardata().observe(getActivity(), new Observer<Response_RHDCar>() {
            @Override
            public void onChanged(Response_RHDCar response) {

                main_ll.setVisibility(View.VISIBLE);

                Log.i("res-1=rhdcar->", response.toString());
                System.out.println("===res=new car==" + response.toString());

                // Status "1" with an empty car list shows the empty message and leaves the
                // adapters untouched; a non-empty list replaces all three lists before binding.
                // Status "0" shows the message as a toast, and any other status does nothing.
                if (response.getStatus().equals("1")) {

                    if (response.getData().getCarList().size() == 0) {

                        rv_carlist.setVisibility(View.GONE);
                        tv_emptydata.setVisibility(View.VISIBLE);
                        Log.e("Str_messgae--->", response.getMessage());

                    } else {
                        rv_carlist.setVisibility(View.VISIBLE);
                        tv_emptydata.setVisibility(View.GONE);

                        Rhd_carlist = response.getData().getCarList();
                        Rhd_makelist = response.getData().getMakeList();
                        vehicle_typelist = response.getData().getVehicleTypeList();
                        Func_Adapter();
                    }


                } else if (response.getStatus().equals("0")) {

                    Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();

                }


            }
        });
    }


    private void Func_Adapter() {

        // The maker adapter receives the current makeid, and the strip then scrolls to that maker,
        // or to position 0 when it is not found.
        rhdCar_makerList_adapter = new RHDCar_MakerList_Adapter(context, Rhd_makelist, this::BrandSelected, makeid);
        rv_car_makerlist.setAdapter(rhdCar_makerList_adapter);

        rhdCar_carList_adapter = new RHDCar_CarList_Adapter(context, Rhd_carlist);
        rv_carlist.setAdapter(rhdCar_carList_adapter);

        rv_car_makerlist.scrollToPosition(getPosition(makeid));

    }

    private void Func_FilterOption() {

        // Tapping the label is forwarded to the icon, so both open the same popup.
        tv_cartype.setOnClickListener(v -> {

            ic_vehicletype.performClick();
        });


        ic_vehicletype.setOnClickListener(view -> {

            // The menu is rebuilt on every tap from the current vehicle_typelist, so it shows the
            // types from the latest response; an empty list gives an empty menu.
            PopupMenu pm = new PopupMenu(context, view);
            for (int i = 0; i < vehicle_typelist.size(); i++) {

                pm.getMenu().add(vehicle_typelist.get(i));
            }

            pm.setOnMenuItemClickListener(item -> {

                tv_cartype.setText(item.getTitle());

                vehicle_type = tv_cartype.getText().toString().trim();
                // Stored in the static because Func_Selection takes vehicle_type from
                // defaultfilter_rhd, not from the label.
                defaultfilter_rhd = vehicle_type;
                Func_Selection();

                return true;
            });
            pm.show();
        });

    }


    @Override
    public void BrandSelected(MakeListItem item, int position) {


        // The "All" label is temporary: when the delayed reload runs, Func_Selection sets the
        // label back to defaultfilter_rhd.
        makeid = item.getMkid();
        tv_cartype.setText("All");
        // Removes the previous callbacks
        brandHandler.removeCallbacks(brandRunnable);
        // Posts a new callback with a delay
        // @delay - Delay in milliseconds
        brandHandler.postDelayed(brandRunnable, 500);

    }


    private void Func_Selection() {

        Commons.hideProgress();
        // A new empty list before the new request, so stale rows are not reused and the shown
        // adapter keeps its own.
        Rhd_carlist = new ArrayList<>();

        // A null id falls back to the shared defaults and loads without the dialog. An empty id is
        // replaced by defaultdata, and the label is synced to the filter before the dialog shows.
        if (makeid == null) {
            makeid = defaultdata;
            vehicle_type = defaultfilter_rhd;
            Commons.hideProgress();
            Func_LoadCarList();
        } else {
            if (makeid.equals("")) {
                makeid = defaultdata;
            }
            vehicle_type = defaultfilter_rhd;
            tv_cartype.setText(vehicle_type);

            lottie.show();
            Func_LoadCarList();

        }
    }

    private void Func_LoadCarList() {
        // make_id and vehicle_type are read at call time, so onResume resends whatever the last
        // selection left in these fields.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("make_id", makeid);
        params.put("vehicle_type", vehicle_type);

        String url = Constants.BASE_URL + "v1/" + slugname + "/";
        new Service_RHDcarList(url, params, new ResponseInterface.RHDCarListInterface() {
            @Override
            public void onRHDCarListSuccess(Response_RHDCar response) {
                Commons.hideProgress();
                lottie.cancel();

                loading_ll.setVisibility(View.GONE);
                main_ll.setVisibility(View.VISIBLE);
                // Enables the reload in onResume and the keep-selection branch in onCreateView.
                lastselected = true;
                System.out.println("---response-selected brand--" + response.toString());

                if (response.getStatus().equals("1")) {
                    Rhd_carlist = response.getData().getCarList();
                    Rhd_makelist = response.getData().getMakeList();

                    // An empty car list shows the empty message and keeps the previous adapters,
                    // and vehicle_typelist is not refreshed either, so the popup keeps the earlier
                    // types.
                    if (Rhd_carlist.size() == 0) {

                        rv_carlist.setVisibility(View.GONE);
                        tv_emptydata.setVisibility(View.VISIBLE);
                        Log.e("Str_messgae--->", response.getMessage());

                    } else {
                        rv_carlist.setVisibility(View.VISIBLE);
                        tv_emptydata.setVisibility(View.GONE);

                        Rhd_carlist = response.getData().getCarList();
                        Rhd_makelist = response.getData().getMakeList();
                        vehicle_typelist = response.getData().getVehicleTypeList();

                        // With a make selected, the homepage-brand car adapter is used; with every
                        // make, the standard one is used.
                        if (!makeid.equals("")) {

                            Func_Adapter1();
                        } else {
                            Func_Adapter();
                        }
                    }


                } else if (response.getStatus().equals("0")) {
                    System.out.println("===res=new car=0=" + response.toString());

                    Log.i("res_newcar0-->", response.toString());
                    Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    private void Func_Adapter1() {

        // Same as Func_Adapter except for the car-list adapter type; the fragment itself is passed
        // as the maker listener.
        rhdCar_makerList_adapter = new RHDCar_MakerList_Adapter(context, Rhd_makelist, this, makeid);
        rv_car_makerlist.setAdapter(rhdCar_makerList_adapter);

        rhdCar_carList_adapter_home = new RHDCar_CarList_Adapter_HomepageBrand(context, Rhd_carlist);
        rv_carlist.setAdapter(rhdCar_carList_adapter_home);

        rv_car_makerlist.scrollToPosition(getPosition(makeid));

    }

    /**
     * Linear search for the first maker whose id equals makeid; returns 0 when there is no match
     * or the list is empty, so scrolling stays at the start.
     */
    private int getPosition(String makeid) {

        for (int i = 0; i < Rhd_makelist.size(); i++) {

            String id = Rhd_makelist.get(i).getMkid();
            if (id.equals(makeid)) {
                return i;
            }

        }

        return 0;

    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads only after one successful load, so the first resume does not send a second
        // request next to the one started in onCreateView.
        if (lastselected) {
            Func_LoadCarList();
        }
    }


}
