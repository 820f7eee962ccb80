/*
 * Shows new cars as a vertical list, with a horizontal list of brands (makes) and a vehicle-type
 * popup filter above it. Every load goes through Func_Selection, which settles makeid and
 * vehicle_type and then calls Func_LoadCarList to post both to the new-car-details endpoint. A
 * successful response replaces the car, make and vehicle-type lists and rebuilds both adapters.
 * Brand taps are debounced through a Handler before reloading. The chosen filter is kept in public
 * static fields, so every instance of this fragment shares it.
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
import com.app.alliedmotor.model.Login12.Service_NewcarList;
import com.app.alliedmotor.model.NewCar.CarListItem;
import com.app.alliedmotor.model.NewCar.MakeListItem;
import com.app.alliedmotor.model.NewCar.NewCar_Response;
import com.app.alliedmotor.utility.Commons;
import com.app.alliedmotor.utility.Constants;
import com.app.alliedmotor.utility.ResponseInterface;
import com.app.alliedmotor.utility.lottiedialogfragment;
import com.app.alliedmotor.utility.widgets.CustomTextViewRegular;
import com.app.alliedmotor.utility.widgets.CustomTextViewSemiBold;
import com.app.alliedmotor.view.Activity.NewCar_Tablayout_Activity_static;
import com.app.alliedmotor.view.Adapter.NewCar_CarList_Adapter;
import com.app.alliedmotor.view.Adapter.NewCar_CarList_Adapter_homeBrand;
import com.app.alliedmotor.view.Adapter.NewCar_MakerList_Adapter;
import com.app.alliedmotor.viewmodel.NewCarviewModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as the brand adapter's callback: Func_Adapter and Func_Adapter1 pass this into
 * NewCar_MakerList_Adapter, which calls onBrandSelected.
 */
public class NewCarFragment extends Fragment implements NewCar_MakerList_Adapter.INewCarMakelist {

    View root;
    NewCarviewModel newCarviewModel;
    private Context context;
    RecyclerView rv_car_makerlist, rv_carlist;

    LinearLayoutManager linearLayoutManager, linearLayoutManager1;
    ArrayList<CarListItem> newcar_List = new ArrayList<>();
    ArrayList<MakeListItem> newcar_makeList = new ArrayList<>();
    ArrayList<String> vehicle_typelist = new ArrayList<>();
    NewCar_MakerList_Adapter newCar_makerList_adapter;

    NewCar_CarList_Adapter car_carList_adapter;
    NewCar_CarList_Adapter_homeBrand list_adapter_homeBrand;
    /**
     * Path segment placed between "v1/" and the trailing slash when Func_LoadCarList builds the
     * request URL.
     */
    String slugname = "new-car-details";
    /**
     * Brand id sent as make_id. An empty value selects the all-brands branch in Func_LoadCarList
     * (Func_Adapter), and a non-empty one selects Func_Adapter1.
     */
    String makeid = "";
    CustomTextViewSemiBold tv_cartype;
    ImageView ic_vehicletype;
    LinearLayout loading_ll, main_ll;
    lottiedialogfragment lottie;
    CustomTextViewRegular tv_emptydata;
    /**
     * Overwritten by Func_Selection with defaultfilter_newcar before every request, so setting it
     * elsewhere lasts only until the next Func_Selection.
     */
    String vehicle_type = "";

    /**
     * Set only from setUserVisibleHint, and together with _hasLoadedOnce it lets
     * func_fragmentVisible run its first load a single time.
     */
    private boolean isFragmentVisible_;
    int current_fragment=0;
    /**
     * Becomes true once the fragment has been shown through setUserVisibleHint or a load has
     * succeeded; onResume refetches only after that.
     */
    private boolean lastselected = false;
    /**
     * Static, so a vehicle type chosen in one instance becomes the filter of every other instance
     * until onCreateView resets it to "All".
     */
    public static String defaultfilter_newcar = "All";
    public static String defaultdata_newcar ="";

    /**
     * Holds the single instance handed out by getInstance; fragments built with the constructors
     * are not stored here.
     */
    static NewCarFragment newCarFragment;

    public NewCarFragment() {
    }

    /**
     * Preselects a brand; a null id is accepted and turned into "" by onCreateView, which then
     * loads all brands.
     */
    public NewCarFragment(String makeidselected) {
        makeid = makeidselected;


    }

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static NewCarFragment getInstance() {
        if (newCarFragment == null) {
            newCarFragment = new NewCarFragment();
        }

        return newCarFragment;
    }

    /**
     * Runs only when isVisible() is true, that is, once the fragment is added and its view is
     * shown. A hint arriving before that is ignored.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(true);
        if (isVisible()) {
            // we check that the fragment is becoming visible
            isFragmentVisible_ = isVisibleToUser;
            lastselected=true;
            func_fragmentVisible();

        }

    }

    /**
     * Wires the filter and runs the first load only when visible and not yet loaded, then sets
     * _hasLoadedOnce so later hints do not reload.
     */
    private void func_fragmentVisible() {
        if (isFragmentVisible_ && !_hasLoadedOnce) {
            Func_FilterOption();
            Func_Selection();
            _hasLoadedOnce = true;
        }
    }

    private boolean _hasLoadedOnce= false;
    /**
     * The inflated root is cached in a field. A later call skips setup and the initial load and
     * returns the same view, but it still creates a new Handler and Runnable for brand taps.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (root == null) {
            this.root = inflater.inflate(R.layout.fragment_newcar, null);
           newCarviewModel = ViewModelProviders.of(this).get(NewCarviewModel.class);
            context = getActivity();

            rv_car_makerlist = root.findViewById(R.id.rv_car_makerlist);
            rv_carlist = root.findViewById(R.id.rv_carlist);
            loading_ll = root.findViewById(R.id.loading_ll);
            main_ll = root.findViewById(R.id.main_ll);
            lottie = new lottiedialogfragment(context);
            tv_emptydata = root.findViewById(R.id.tv_emptydata);
            ic_vehicletype = root.findViewById(R.id.ic_vehicletype);
            tv_cartype = root.findViewById(R.id.tv_cartype);

            linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            rv_carlist.setLayoutManager(linearLayoutManager);
            linearLayoutManager1 = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            rv_car_makerlist.setLayoutManager(linearLayoutManager1);

            // Resets the shared static filter so a freshly built view starts at all brands and the
            // "All" type.
            defaultdata_newcar ="";

            defaultfilter_newcar = "All";

            if (makeid == null) {
                makeid = "";
                tv_cartype.setText("All");
                Func_Selection();
            } else {
                // A non-null id is kept when this fragment's index (current_fragment, 0) matches
                // the tab position in NewCar_Tablayout_Activity_static, or when lastselected is
                // true. Otherwise the id is cleared and all brands are loaded.
                if (current_fragment == Integer.valueOf(NewCar_Tablayout_Activity_static.positionval)){
                    Func_Selection();
                }
                else if (lastselected){
                    Func_Selection();
                }
                else{
                    makeid ="";
                    tv_cartype.setText(defaultfilter_newcar);
                    Func_Selection();
                }

            }

            // Called after the load so the label and icon click listeners are attached. The popup
            // is built only at click time, so it uses whatever vehicle_typelist holds then.
            Func_FilterOption();

        }
        brandHandler = new Handler();

        // Runs 500 ms after the last brand tap. Func_Selection replaces the "All" read from the
        // label with defaultfilter_newcar, so the last chosen vehicle type still applies to the
        // new brand.
        brandRunnable = new Runnable() {
            @Override
            public void run() {
                Func_FilterOption();
                vehicle_type = tv_cartype.getText().toString().trim();
                if (makeid !=null && makeid !="" && !makeid.equals("")){
                    Func_Selection();

                }else {
                    Func_Selection();
                }

            }
        };
        return root;
    }

    /**
     * Makes a tap on the label act as a tap on the icon, so both open the same popup.
     */
    private void Func_FilterOption() {
        tv_cartype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ic_vehicletype.performClick();
            }
        });

        ic_vehicletype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Menu titles come from vehicle_typelist of the last successful response. Before
                // any response arrives the list is empty and the popup has no items.
                PopupMenu popup = new PopupMenu(context, view);
                for (int i = 0; i < vehicle_typelist.size(); i++) {
                    popup.getMenu().add(vehicle_typelist.get(i));
                }
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        tv_cartype.setText(item.getTitle());
                        vehicle_type = tv_cartype.getText().toString().trim();
                        // Saving the choice in the static field before Func_Selection is required,
                        // because Func_Selection resets vehicle_type from defaultfilter_newcar.
                        defaultfilter_newcar = vehicle_type;

                        Func_Selection();
                        return true;
                    }
                });
                popup.show();
            }
        });
    }

   /**
    * Observes the view model's new-car data with the activity as lifecycle owner, so the observer
    * lasts as long as the activity rather than this fragment's view.
    */
   private void Method_NewCar() {
        lottie.show();
        newCarviewModel.getnewCardata().observe(getActivity(), new Observer<NewCar_Response>() {
            @Override
            public void onChanged(NewCar_Response res) {
                main_ll.setVisibility(View.VISIBLE);
                Commons.hideProgress();
                lottie.cancel();
                // Only statuses "1" and "0" are handled; any other status leaves the screen
                // unchanged apart from hiding the loaders.
                if (res.getStatus().equals("1")) {
                    System.out.println("===res=new car=1="+res.toString());
                    newcar_List = res.getData().getCarList();
                    newcar_makeList = res.getData().getMakeList();
                    vehicle_typelist = res.getData().getVehicleTypeList();
                    if (res.getData().getCarList().size() == 0) {
                        rv_carlist.setVisibility(View.GONE);
                        tv_emptydata.setVisibility(View.VISIBLE);
                        Log.e("Str_messgae--->", res.getMessage());
                    } else {
                        rv_carlist.setVisibility(View.VISIBLE);
                        tv_emptydata.setVisibility(View.GONE);
                        Func_Adapter();
                    }
                } else if (res.getStatus().equals("0")) {
                    System.out.println("===res=new car=0="+res.toString());
                    Log.i("res_newcar0-->", res.toString());
                }
            }
        });
    }

    /**
     * Builds the all-brands layout. The maker adapter gets makeid to mark the current brand, and
     * the car list uses the general NewCar_CarList_Adapter.
     */
    private void Func_Adapter() {
        newCar_makerList_adapter = new NewCar_MakerList_Adapter(context, newcar_makeList,this,makeid);
        rv_car_makerlist.setAdapter(newCar_makerList_adapter);
        car_carList_adapter = new NewCar_CarList_Adapter(context, newcar_List);
        rv_carlist.setAdapter(car_carList_adapter);
        // Brings the selected brand into view. If makeid is not found, getPosition returns 0 and
        // the list scrolls to its start.
        rv_car_makerlist.scrollToPosition(getPosition(makeid));
    }

    Handler brandHandler;
    Runnable brandRunnable;

    /**
     * Debounce: each tap cancels the pending runnable before posting a new one. For example, taps
     * at 0 ms and 300 ms cause one load, at about 800 ms, for the second brand. It depends on
     * onCreateView having created brandHandler.
     */
    @Override
    public void onBrandSelected(MakeListItem makeListItem, int position) {
        makeid = makeListItem.getMkid();
        tv_cartype.setText("All");
        brandHandler.removeCallbacks(brandRunnable);
        brandHandler.postDelayed(brandRunnable, 500);
    }

    /**
     * Every path clears newcar_List, takes vehicle_type from defaultfilter_newcar and calls
     * Func_LoadCarList. Only the null-id path skips showing the lottie dialog and updating the
     * label.
     */
    private void Func_Selection() {
        Commons.hideProgress();
        newcar_List = new ArrayList<>();
        // A null id is replaced by defaultdata_newcar, which onCreateView sets to "".
        if(makeid ==null){
            vehicle_type = defaultfilter_newcar;
            makeid = defaultdata_newcar;
            Commons.hideProgress();
            Func_LoadCarList();
        }
        else if (makeid.equals("")){
            makeid =defaultdata_newcar;
            vehicle_type = defaultfilter_newcar;
            tv_cartype.setText(vehicle_type);
            lottie.show();
            Func_LoadCarList();
        } else{
            vehicle_type = defaultfilter_newcar;
            tv_cartype.setText(vehicle_type);
            lottie.show();
            Func_LoadCarList();
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Sends make_id and vehicle_type, for example make_id "" and vehicle_type "All" when no brand
     * is selected. The response replaces all three lists.
     */
    private void Func_LoadCarList() {
        HashMap<String, String> param = new HashMap<>();
        param.put("make_id", makeid);
        param.put("vehicle_type", vehicle_type);
        // With slugname unchanged this gives Constants.BASE_URL followed by "v1/new-car-details/".
        String url = Constants.BASE_URL + "v1/" + slugname+"/" ;
        new Service_NewcarList(url, param, new ResponseInterface.NewCarListInterface() {
            @Override
            public void onNewCarListSuccess(NewCar_Response response) {
                Commons.hideProgress();
                loading_ll.setVisibility(View.GONE);
                main_ll.setVisibility(View.VISIBLE);
                lottie.cancel();
                // Marks the fragment as loaded so onResume repeats this request with the current
                // makeid and vehicle_type when the user returns.
                lastselected=true;
                Log.e("Str_messgae--->", response.toString());
                System.out.println("---response-selected brand--" + response.toString());

                if (response.getStatus().equals("1")) {
                    newcar_List = response.getData().getCarList();
                    newcar_makeList = response.getData().getMakeList();
                    vehicle_typelist = response.getData().getVehicleTypeList();

                    // On an empty car list the adapters are not rebuilt, so the brand strip keeps
                    // the adapter from the previous response.
                    if (response.getData().getCarList().size() == 0) {
                        rv_carlist.setVisibility(View.GONE);
                        tv_emptydata.setVisibility(View.VISIBLE);
                        Log.e("Str_messgae--->", response.getMessage());
                    } else {
                        rv_carlist.setVisibility(View.VISIBLE);
                        tv_emptydata.setVisibility(View.GONE);
                        // An empty makeid shows the general car adapter, and any brand id shows
                        // NewCar_CarList_Adapter_homeBrand instead.
                        if (makeid.equals("")){
                            Func_Adapter();
                        }else {
                            Func_Adapter1();
                         }

                    }
                }else if (response.getStatus().equals("0")){
                    // A "0" status shows the server's message as a toast and leaves the previous
                    // lists on screen.
                    System.out.println("===res=new car=0="+response.toString());
                    Log.i("res_newcar0-->", response.toString());
                    Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
    /**
     * Linear search returning the index of the first make whose getMkid equals id. With makes "3",
     * "7", "9" and id "7" it returns 1; an id that is not found returns 0, the same as the first
     * make.
     */
    private int getPosition(String id){
        int pos =0;
        for(int i=0;i<newcar_makeList.size();i++){

          if (newcar_makeList.get(i).getMkid().equals(id)){
              pos = i;
              return pos;
          }
        }
        return pos;
    }
    /**
     * Same as Func_Adapter except that the car list uses NewCar_CarList_Adapter_homeBrand, the
     * adapter for a single selected brand.
     */
    private void Func_Adapter1() {
        newCar_makerList_adapter = new NewCar_MakerList_Adapter(context, newcar_makeList,this,makeid);
        rv_car_makerlist.setAdapter(newCar_makerList_adapter);
        list_adapter_homeBrand = new NewCar_CarList_Adapter_homeBrand(context, newcar_List);
        rv_carlist.setAdapter(list_adapter_homeBrand);
        rv_car_makerlist.scrollToPosition(getPosition(makeid));
    }

    /**
     * Refetches only when lastselected is true, so the first resume before any load or visible
     * hint does not send a second request.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (lastselected){
          Func_LoadCarList();
        }

    }
}
