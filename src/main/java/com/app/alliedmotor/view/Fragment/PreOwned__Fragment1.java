/*
 * Shows pre-owned cars in a two-column grid on the new-car fragment layout, hiding that layout's
 * brand strip and type label. The first load fetches the unfiltered list, unless a sticky
 * Pojo_PreOwnedFilter is waiting. In that case the EventBus subscription registered in onStart
 * delivers it, and onMessageEvent runs WebServiceCall with its fields. Each successful response
 * replaces preowned_list and sets a new inner adapter, which reads that fragment field directly. A
 * static reference to the current instance lets other screens reach it through getInstance.
 */
package com.app.alliedmotor.view.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.alliedmotor.R;
import com.app.alliedmotor.model.Pojo_PreOwnedFilter;
import com.app.alliedmotor.model.Pre_OwnedCar.Response_PreOwned;
import com.app.alliedmotor.utility.Constants;
import com.app.alliedmotor.utility.SharedPref;
import com.app.alliedmotor.utility.lottiedialogfragment;
import com.app.alliedmotor.utility.widgets.CustomRegularTextview;
import com.app.alliedmotor.utility.widgets.CustomTextViewRegular;
import com.app.alliedmotor.utility.widgets.CustomTextViewSemiBold;
import com.app.alliedmotor.view.Activity.FilterPreOwnedDetail_Activity;
import com.app.alliedmotor.view.Activity.LoginActivity;
import com.app.alliedmotor.view.Activity.PreOwnedCar_Detail_Activity;
import com.app.alliedmotor.viewmodel.PreownedviewModel;
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The pre-owned tab (page 3 of the car tabs): a two-column grid of pre-owned cars, filtered by
 * WebServiceCall (the tab activity's filter dialog, or the sticky Pojo_PreOwnedFilter that
 * FilterPreOwnedDetail_Activity posts). A card opens PreOwnedCar_Detail_Activity.
 */
public class PreOwned__Fragment1 extends Fragment {

    View root;
    PreownedviewModel preownedviewModel;
    private Context context;
    SharedPref sharedPref;
    RecyclerView rv_carlist;
    LinearLayout loading_ll, main_ll;
    CustomTextViewRegular tv_emptydata;
    lottiedialogfragment lottie;
    ArrayList<Response_PreOwned.DataItem> preowned_list = new ArrayList<>();
    /**
     * Set in onCreate and cleared in onDestroy, so it holds at most the latest created instance.
     */
    static PreOwned__Fragment1 preOwnedFragment;

    public PreOwned__Fragment1() {
    }

    /**
     * The live pre-owned tab, or null when none exists.
     */
    public static PreOwned__Fragment1 getInstance() {
        return preOwnedFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each new instance takes over the static slot, so getInstance returns the most recently
        // created tab.
        preOwnedFragment = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built once and reused, as in NewCarFragment. The brand strip and type label of that
        // layout are not used here; its filter icon opens the pre-owned filter screen.
        if (root == null) {
            // Inflated without a parent. Because the view is cached in root, later onCreateView
            // calls return the same tree with its state and loaded list intact.
            root = inflater.inflate(R.layout.fragment_newcar, null);
            preownedviewModel = ViewModelProviders.of(this).get(PreownedviewModel.class);
            context = getActivity();
            sharedPref = new SharedPref(context);
            lottie = new lottiedialogfragment(context);
            loading_ll = root.findViewById(R.id.loading_ll);
            main_ll = root.findViewById(R.id.main_ll);
            tv_emptydata = root.findViewById(R.id.tv_emptydata);
            rv_carlist = root.findViewById(R.id.rv_carlist);
            rv_carlist.setLayoutManager(new GridLayoutManager(context, 2));
            root.findViewById(R.id.rv_car_makerlist).setVisibility(View.GONE);
            root.findViewById(R.id.tv_cartype).setVisibility(View.GONE);
            // The filter icon only opens the filter screen. The chosen filter comes back as a
            // sticky event, not as an activity result.
            root.findViewById(R.id.ic_vehicletype).setOnClickListener(v -> startActivity(new Intent(context, FilterPreOwnedDetail_Activity.class)));

            // A posted filter reaches onMessageEvent in onStart; only without one is the whole
            // list loaded.
            if (EventBus.getDefault().getStickyEvent(Pojo_PreOwnedFilter.class) == null) {
                // Twelve empty strings request the list with no filter applied.
                WebServiceCall("", "", "", "", "", "", "", "", "", "", "", "");
            }
        }
        return root;
    }

    /**
     * Registered only while started, so a tab left behind in the back stack does not take the
     * filter meant for the new one.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Pojo_PreOwnedFilter filter) {
        // The sticky event is removed before the call. It is applied once, and a later
        // registration does not reload the same filter.
        EventBus.getDefault().removeStickyEvent(filter);
        // The fields are passed in the same order as the keys in WebServiceCall, which pairs them
        // by index.
        WebServiceCall(filter.makeId, filter.modelId, filter.minYear, filter.maxYear, filter.mileage, filter.engine,
                filter.transmission, filter.fuel, filter.varient, filter.doors, filter.exteriorColor, filter.interiorColor);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The slot is cleared only if it still points here. A newer instance already stored there
        // is not lost when an older one is destroyed.
        if (preOwnedFragment == this) {
            preOwnedFragment = null;
        }
    }

    /**
     * Lists the pre-owned cars matching the filters; an empty (or null) value does not filter.
     */
    public void WebServiceCall(String makeId, String modelId, String minYear, String maxYear, String mileage, String engine,
                               String transmission, String fuel, String varient, String doors, String exteriorColor, String interiorColor) {
        // Keys and values are parallel arrays matched by index, so a parameter added to one must
        // be added at the same place in the other.
        String[] keys = {"make_id", "model_id", "min_year", "max_year", "mileage", "engine", "transmission", "fuel",
                "varient", "doors", "exterior_color", "interior_color"};
        String[] values = {makeId, modelId, minYear, maxYear, mileage, engine, transmission, fuel, varient, doors, exteriorColor, interiorColor};
        HashMap<String, String> params = new HashMap<>();
        for (int i = 0; i < keys.length; i++) {
            // Null values become empty strings. For example, a makeId of "5" with all other
            // arguments null sends make_id=5 and eleven empty parameters.
            params.put(keys[i], values[i] == null ? "" : values[i]);
        }
        // The loading dialog is shown before the request and closed in the observer, on both
        // success and failure.
        lottie.show();
        // Observed with this fragment as the lifecycle owner, so the result is delivered only
        // while the fragment is at least started.
        preownedviewModel.getpreowneddata("filter", params).observe(this, res -> {
            lottie.cancel();
            // The loading layout is hidden and the main layout shown on every response, even a
            // failed one.
            loading_ll.setVisibility(View.GONE);
            main_ll.setVisibility(View.VISIBLE);
            // A status of "1" means success. Any other status shows the server's message in a
            // toast and leaves the current list untouched.
            if (res.getStatus().equals("1")) {
                // The list is replaced, not appended to, so each filter shows only its own
                // results.
                preowned_list = res.getData().carDatas;
                // An empty result hides the grid and shows the empty-data text; a non-empty result
                // does the opposite.
                rv_carlist.setVisibility(preowned_list.size() == 0 ? View.GONE : View.VISIBLE);
                tv_emptydata.setVisibility(preowned_list.size() == 0 ? View.VISIBLE : View.GONE);
                // A new adapter is set because the inner adapter reads preowned_list directly.
                // Replacing the field alone would not refresh the grid.
                rv_carlist.setAdapter(new PreOwned_Adapter());
            } else {
                Toast.makeText(context, res.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The pre-owned cards, on the new-car card layout; prices follow the new-car cards.
     */
    class PreOwned_Adapter extends RecyclerView.Adapter<PreOwned_Adapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.festival_car_rv_whitebg, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Response_PreOwned.DataItem item = preowned_list.get(position);
            Glide.with(context).load(item.carImage).into(holder.imageView);
            Glide.with(context).load(item.makeIcon).into(holder.img_carlogo);
            holder.tv_makername.setText(item.makename);
            holder.tv_model_name.setText(item.modelName);
            holder.tv_model_year.setText(item.modelYear);
            // Mileage and transmission share one line. For example, 12000 and Manual give "12000
            // km, Manual".
            holder.tv_vehicle_type.setText(item.mileage + " km, " + item.transmission);
            // Login state is read from the stored JWT token at bind time; a null or empty token
            // counts as logged out.
            String token = sharedPref.getString(Constants.JWT_TOKEN);
            boolean login = token != null && !token.isEmpty();
            // A missing price shows "Price on Request" to logged-in users and "Login for Price" to
            // others.
            if (item.price == null || item.price.isEmpty()) {
                holder.tv_veh_price.setText(login ? "Price on Request" : "Login for Price");
                if (!login) {
                    // Only the logged-out, no-price case makes the price text open LoginActivity.
                    holder.tv_veh_price.setOnClickListener(v -> startActivity(new Intent(context, LoginActivity.class)));
                }
            } else {
                // A price present is shown to everyone, as "From * C P" for currency C and price
                // P.
                holder.tv_veh_price.setText("From * " + item.currencyName + " " + item.price);
            }
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(context, PreOwnedCar_Detail_Activity.class);
                // The detail screen receives the car's mainId and empty colour extras, so it opens
                // without a colour choice.
                intent.putExtra("carid", item.mainId);
                intent.putExtra("exterior_color", "");
                intent.putExtra("interior_color", "");
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return preowned_list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView, img_carlogo;
            CustomRegularTextview tv_makername, tv_model_year, tv_vehicle_type;
            CustomTextViewSemiBold tv_model_name, tv_veh_price;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.imageview1);
                img_carlogo = itemView.findViewById(R.id.img_carlogo);
                tv_makername = itemView.findViewById(R.id.tv_makername);
                tv_model_name = itemView.findViewById(R.id.tv_model_name);
                tv_model_year = itemView.findViewById(R.id.tv_model_year);
                tv_vehicle_type = itemView.findViewById(R.id.tv_vehicle_type);
                tv_veh_price = itemView.findViewById(R.id.tv_veh_price);
            }
        }
    }
}
