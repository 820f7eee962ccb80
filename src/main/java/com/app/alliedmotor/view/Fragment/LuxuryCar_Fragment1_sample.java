/*
 * Shows a luxury car listing with a horizontal strip of makes above a vertical list of cars,
 * filtered by make and by a vehicle type picked from a popup menu. Func_Selection works out the
 * make id and vehicle type from the fields and the static defaults, then Func_LoadCarList sends
 * them to the luxury-car-details endpoint. A successful response stores the car, make and vehicle
 * type lists, and Func_Adapter or Func_Adapter1 binds them. Tapping a make sets makeid and reloads
 * through a Handler-posted Runnable, and onResume reloads once any response has arrived.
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
import com.app.alliedmotor.model.Login12.Service_LuxurycarList;
import com.app.alliedmotor.model.LuxuryCar.CarListItem;
import com.app.alliedmotor.model.LuxuryCar.MakeListItem;
import com.app.alliedmotor.model.LuxuryCar.Response_LuxuryCar;
import com.app.alliedmotor.utility.Commons;
import com.app.alliedmotor.utility.Constants;
import com.app.alliedmotor.utility.ResponseInterface;
import com.app.alliedmotor.utility.lottiedialogfragment;
import com.app.alliedmotor.utility.widgets.CustomTextViewRegular;
import com.app.alliedmotor.utility.widgets.CustomTextViewSemiBold;
import com.app.alliedmotor.view.Activity.NewCar_Tablayout_Activity_static;
import com.app.alliedmotor.view.Adapter.LuxuryCar_CarList_Adapter;
import com.app.alliedmotor.view.Adapter.LuxuryCar_CarList_Adapter_homeBrand;
import com.app.alliedmotor.view.Adapter.LuxuryCar_MakerList_Adapter;
import com.app.alliedmotor.viewmodel.LuxurycarviewModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements the maker adapter's callback, so a tap on a make in the strip arrives here through
 * BrandSelected.
 */
public class LuxuryCar_Fragment1_sample extends Fragment implements LuxuryCar_MakerList_Adapter.ILuxuryCarMakelist {

    private Context context;
    View root;
    RecyclerView rv_car_makerlist;
    RecyclerView rv_carlist;
    LuxurycarviewModel luxurycarviewModel;
    LuxuryCar_MakerList_Adapter makerList_adapter;
    LuxuryCar_CarList_Adapter_homeBrand luxuryCar_carList_adapter_homeBrand;
    LuxuryCar_CarList_Adapter luxuryCarCarListAdapter;
    LinearLayout loading_ll, main_ll;
    lottiedialogfragment lottie;
    CustomTextViewRegular tv_emptydata;
    LinearLayoutManager linearLayoutManager;
    LinearLayoutManager linearLayoutManager1;
    ImageView ic_vehicletype;
    CustomTextViewSemiBold tv_cartype;
    /**
     * This fragment's tab position, compared in onCreateView with the activity's static
     * positionval to tell whether this tab is the one currently selected.
     */
    int current_fragment=1;


    /**
     * Written by setUserVisibleHint and read by func_fragmentVisible to decide whether to load.
     */
    private boolean isFragmentVisible_;
    /**
     * Static, so it is shared by every instance; it is the fallback make id used by Func_Selection
     * when makeid is empty, and it is reset on first view creation.
     */
    public static String defaultdata_luxury="";
    /**
     * Holds the last vehicle type picked from the popup, "All" by default; Func_Selection always
     * copies it into vehicle_type, so it outlives the label text.
     */
    public static String defaultfilter_luxury="All";


    /**
     * Replaced by each successful response; until then the popup menu is built from this empty
     * list and shows no items.
     */
    ArrayList<String> vehicle_typelist = new ArrayList<>();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(true);
        isFragmentVisible_ = isVisibleToUser;
        // isVisible() is false until the view is attached, so hints that arrive earlier only
        // record the flag and the first load comes from onCreateView.
        if(this.isVisible()){
            //we check that the fragment is becoming visible
            func_fragmentVisible();
        }
    }

    private void func_fragmentVisible() {
        if (isFragmentVisible_) {
            // The first visible hint with the view attached reloads and wires the filter once;
            // later hints do nothing because _hasLoadedOnce stays true.
            if (!_hasLoadedOnce) {
                Func_FilterOption();
                Func_Selection();
                _hasLoadedOnce = true;
            }

        }
    }

    private boolean _hasLoadedOnce = false;
    String slugname = "luxury-car-details";
    String makeid = "", vehicle_type = "";
    ArrayList<MakeListItem> makelist_luxury = new ArrayList<>();
    ArrayList<CarListItem> carlist_luxury = new ArrayList<>();

    Handler brandHandler;
    Runnable brandRunnable;


    public LuxuryCar_Fragment1_sample() {
    }

    /**
     * Takes a preselected make id; null is accepted and onCreateView treats it as no make, showing
     * "All".
     */
    public LuxuryCar_Fragment1_sample(String makeidselected) {
       makeid = makeidselected;
    }

    /**
     * Set on the first response received; it lets onCreateView keep a passed make id and makes
     * onResume reload.
     */
    private boolean lastselected=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is cached, so the setup and first load run only on the first creation;
        // later calls only rebuild the handler and runnable and return the same view.
        if (root == null) {

            root = inflater.inflate(R.layout.fragment_newcar, null);
            luxurycarviewModel = ViewModelProviders.of(this).get(LuxurycarviewModel.class);
            context = getActivity();
            rv_car_makerlist = root.findViewById(R.id.rv_car_makerlist);
            rv_carlist = root.findViewById(R.id.rv_carlist);
            loading_ll = root.findViewById(R.id.loading_ll);
            main_ll = root.findViewById(R.id.main_ll);
            lottie = new lottiedialogfragment(context);
            tv_emptydata = root.findViewById(R.id.tv_emptydata);
            ic_vehicletype = root.findViewById(R.id.ic_vehicletype);
            tv_cartype = root.findViewById(R.id.tv_cartype);
            linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            rv_carlist.setLayoutManager(linearLayoutManager);
            linearLayoutManager1 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            rv_car_makerlist.setLayoutManager(linearLayoutManager1);
            defaultdata_luxury="";
            defaultfilter_luxury="All";

            // A null make id means no make filter: it becomes empty and the label shows "All".
            if(makeid == null) {
                makeid="";
                tv_cartype.setText("All");
                Func_Selection();
            }
            else {
                // When the activity's current tab position equals this fragment's position 1, the
                // passed make id is kept for the first load.
                if (current_fragment == Integer.valueOf(NewCar_Tablayout_Activity_static.positionval)) {
                    Func_Selection();
                } else {
                    // On another tab, the make id is kept only after an earlier response;
                    // otherwise it is cleared and the label shows the stored filter.
                    if (lastselected) {
                        Func_Selection();
                    } else {
                        makeid = "";
                        tv_cartype.setText(defaultfilter_luxury);
                        Func_Selection();
                    }
                }
            }
            // The label and icon listeners are attached after the first request is started.
            Func_FilterOption();
        }

        // BrandSelected relies on these two objects, so they must exist before any make tap; they
        // are recreated on every onCreateView.
        brandHandler = new Handler();
        brandRunnable = new Runnable() {
            @Override
            public void run() {
                Func_FilterOption();
                // Func_Selection then overwrites vehicle_type with defaultfilter_luxury, so the
                // request uses the stored filter rather than this label text.
                vehicle_type =tv_cartype.getText().toString().trim();
                if(makeid != null && makeid !="" && !makeid.equals(""))
                {
                    Func_Selection();
                }
                else
                {
                    Func_Selection();
                }
            }
        };

        return root;
    }


    /**
     * Tapping the label forwards to the icon, and the icon builds a fresh popup from
     * vehicle_typelist at tap time, so it lists the types from the latest response.
     */
    private void Func_FilterOption() {
        tv_cartype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ic_vehicletype.performClick();
            }
        });
        ic_vehicletype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu menu = new PopupMenu(context, v);
                for (int i = 0; i < vehicle_typelist.size(); i++) {
                    menu.getMenu().add(vehicle_typelist.get(i));
                }
                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        tv_cartype.setText(item.getTitle());
                        vehicle_type = tv_cartype.getText().toString().trim();
                        // Saved in the static default so later reloads, including those from
                        // onResume and make taps, keep this choice.
                        defaultfilter_luxury = vehicle_type;
                        Func_Selection();
                        return true;
                    }
                });
                menu.show();
            }
        });
    }

    /**
     * Resolves makeid and vehicle_type from the defaults, then starts the request; only the
     * non-null branch updates the label and shows the loading dialog.
     */
    private void Func_Selection() {
        Commons.hideProgress();
        // A new empty list before the request, so the shown adapter keeps its rows. A success
        // response replaces the list object, and other outcomes leave it empty.
        carlist_luxury = new ArrayList<>();
        if(makeid == null)
        {
            vehicle_type=defaultfilter_luxury;
            makeid=defaultdata_luxury;
            Commons.hideProgress();
            Func_LoadCarList();
        }
        else
        {
            // An empty make id falls back to defaultdata_luxury, which stays empty unless it is
            // changed elsewhere.
            if(makeid.equals(""))
            {
                makeid=defaultdata_luxury;
            }
            vehicle_type=defaultfilter_luxury;
            tv_cartype.setText(vehicle_type);
            // The dialog is cancelled only in the success callback, so it stays up until a
            // response arrives.
            lottie.show();
            Func_LoadCarList();
        }
    }

    private void Func_LoadCarList() {
        // For example, makeid "12" with filter "All" sends make_id=12 and vehicle_type=All.
        HashMap<String, String> params = new HashMap<>();
        params.put("make_id", makeid);
        params.put("vehicle_type", vehicle_type);

        // Builds BASE_URL followed by "v1/luxury-car-details/".
        String url = Constants.BASE_URL + "v1/" + slugname + "/";

        new Service_LuxurycarList(url, params, new ResponseInterface.LuxuryCarListInterface() {
            @Override
                    public void onLuxuryCarListSuccess(Response_LuxuryCar resLuxuryCar) {
                Commons.hideProgress();
                lottie.cancel();
                loading_ll.setVisibility(View.GONE);
                main_ll.setVisibility(View.VISIBLE);
                // Set for any delivered response, including status "0", which turns on reloads in
                // onResume.
                lastselected=true;
                System.out.println("---response-selected brand--"+resLuxuryCar.toString());
                // Status "1" updates the lists and the views, "0" shows the server message as a
                // toast, and any other value only hides the loading state.
                if (resLuxuryCar.getStatus().equals("1")) {
                    carlist_luxury =resLuxuryCar.getData().getCarList();
                    makelist_luxury =resLuxuryCar.getData().getMakeList();
                    vehicle_typelist = resLuxuryCar.getData().getVehicleTypeList();
                    // With no cars, the list is hidden and the empty text shown; the adapters are
                    // not rebuilt, so the maker strip keeps its previous adapter.
                    if (resLuxuryCar.getData().getCarList().size() == 0) {
                        rv_carlist.setVisibility(View.GONE);
                        tv_emptydata.setVisibility(View.VISIBLE);
                        Log.e("Str_messgae--->", resLuxuryCar.getMessage());
                    } else {
                        rv_carlist.setVisibility(View.VISIBLE);
                        tv_emptydata.setVisibility(View.GONE);
                        // A selected make binds through the home-brand car adapter in
                        // Func_Adapter1, and no make uses the standard one in Func_Adapter.
                        if(!makeid.equals(""))
                        {
                            Func_Adapter1();
                        }
                        else
                        {
                            Func_Adapter();
                        }
                    }
                } else if (resLuxuryCar.getStatus().equals("0")) {
                    System.out.println("===res=new car=0=" + resLuxuryCar.toString());
                    Log.i("res_newcar0-->", resLuxuryCar.toString());
                    Toast.makeText(context, resLuxuryCar.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Rebuilds both adapters from the current lists on every call, passing makeid to the maker
     * adapter.
     */
    private void Func_Adapter1() {
        makerList_adapter = new LuxuryCar_MakerList_Adapter(context, makelist_luxury, this,makeid);
        rv_car_makerlist.setAdapter(makerList_adapter);
        luxuryCar_carList_adapter_homeBrand = new LuxuryCar_CarList_Adapter_homeBrand(context, carlist_luxury);
        rv_carlist.setAdapter(luxuryCar_carList_adapter_homeBrand);
        rv_car_makerlist.scrollToPosition(getPosition(makeid));
    }

    /**
     * Linear search returning the index of the first make whose id equals id, or 0 when none does;
     * with ids "5","9", "9" gives 1 and "" gives 0.
     */
    private int getPosition(String id)
    {
        for (int i=0;i<makelist_luxury.size();i++)
        {
            if ( makelist_luxury.get(i).getMkid().equals(id)) {
                return i;
            }
        }
        return 0;
    }




    /**
     * Observes the view model's LiveData with the activity as lifecycle owner and binds through
     * Func_Adapter on status "1".
     */
    private void Method_LuxuryCar() {
        luxurycarviewModel.getluxuryCardata().observe(getActivity(), new Observer<Response_LuxuryCar>() {
            @Override
            public void onChanged(Response_LuxuryCar resLuxuryCar) {
                main_ll.setVisibility(View.VISIBLE);
                Commons.hideProgress();
                if (resLuxuryCar.getStatus().equals("1")) {
                    System.out.println("===res=new car=1=" + resLuxuryCar.toString());
                    carlist_luxury =resLuxuryCar.getData().getCarList();
                    makelist_luxury =resLuxuryCar.getData().getMakeList();
                    vehicle_typelist = resLuxuryCar.getData().getVehicleTypeList();
                    if (resLuxuryCar.getData().getCarList().size() == 0) {
                        rv_carlist.setVisibility(View.GONE);
                        tv_emptydata.setVisibility(View.VISIBLE);
                        Log.e("Str_messgae--->", resLuxuryCar.getMessage());
                    } else {
                        rv_carlist.setVisibility(View.VISIBLE);
                        tv_emptydata.setVisibility(View.GONE);
                        Func_Adapter();
                    }
                } else if (resLuxuryCar.getStatus().equals("0")) {
                    System.out.println("===res=new car=0=" + resLuxuryCar.toString());
                    Log.i("res_newcar0-->", resLuxuryCar.toString());
                }
            }
        });
    }

    /**
     * Same binding as Func_Adapter1, but with the standard car list adapter.
     */
    private void Func_Adapter() {
        makerList_adapter = new LuxuryCar_MakerList_Adapter(context, makelist_luxury, this,makeid);
        rv_car_makerlist.setAdapter(makerList_adapter);
        luxuryCarCarListAdapter = new LuxuryCar_CarList_Adapter(context, carlist_luxury);
        rv_carlist.setAdapter(luxuryCarCarListAdapter);

        rv_car_makerlist.scrollToPosition(getPosition(makeid));
    }

    @Override
    public void BrandSelected(MakeListItem makeListItem, int position) {
        makeid = makeListItem.getMkid();
        tv_cartype.setText("All");
        // reload after a short delay, restarting it on every new selection
        brandHandler.removeCallbacks(brandRunnable);
        brandHandler.postDelayed(brandRunnable, 500);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads with the current makeid and vehicle_type directly, skipping Func_Selection, so
        // no dialog is shown and carlist_luxury is not reset first.
        if(lastselected)
        {
            Func_LoadCarList();
        }
    }

}
