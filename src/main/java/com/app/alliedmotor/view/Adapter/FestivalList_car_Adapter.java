/*
 * Binds DataItem cars to white cards: images through Glide, names, year, a shortened vehicle type,
 * and a price line that depends on login state. The same adapter serves vertical grids and
 * horizontal rows. onCreateViewHolder checks the parent's layout manager to size the cards. A tap
 * chooses the detail activity from the item's category and passes mainId as "carid".
 */
package com.app.alliedmotor.view.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.alliedmotor.R;
import com.app.alliedmotor.model.HomePage.DataItem;
import com.app.alliedmotor.utility.AppInstalled;
import com.app.alliedmotor.utility.Constants;
import com.app.alliedmotor.utility.SharedPref;
import com.app.alliedmotor.utility.widgets.CustomRegularTextview;
import com.app.alliedmotor.utility.widgets.CustomTextViewSemiBold;
import com.app.alliedmotor.view.Activity.Car_Detail__Constarint_Activity1;
import com.app.alliedmotor.view.Activity.LoginActivity;
import com.app.alliedmotor.view.Activity.PreOwnedCar_Detail_Activity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Car cards of a festival offer, a full list or a search. Prices as in NewCar_Dataitems_Adapter; a
 * tap opens the car's detail screen (the pre-owned one for category "preowned").
 */
public class FestivalList_car_Adapter extends RecyclerView.Adapter<FestivalList_car_Adapter.ViewHolder> {
    private Context mcontext;
    ArrayList<DataItem> caritems;
    /**
     * Read on every bind to check for a stored JWT token, so the price text follows the current
     * login state.
     */
    SharedPref sharedPref;

    public FestivalList_car_Adapter(Context mcontext, ArrayList<DataItem> caritems) {
        this.mcontext = mcontext;
        this.caritems = caritems;
        sharedPref = new SharedPref(mcontext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.festival_car_rv_whitebg, parent, false);
        // In a horizontal row a card gets a fixed width instead of the whole row.
        if (((RecyclerView) parent).getLayoutManager().canScrollHorizontally()) {
            // Converts 220 dp to pixels. At density 2.0 a card is 440 px wide. Grid cards keep the
            // inflated width. The parent must be a RecyclerView with a layout manager already set,
            // because it is cast and queried here.
            view.getLayoutParams().width = (int) (220 * parent.getResources().getDisplayMetrics().density);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DataItem item = caritems.get(position);
        // Glide loads the images asynchronously and ties each load to its ImageView, so a recycled
        // card does not keep a previous car's image.
        Glide.with(mcontext).load(item.carImage).into(holder.imageView);
        Glide.with(mcontext).load(item.currencyFlagImage).into(holder.img_country_flag);
        Glide.with(mcontext).load(item.makeIcon).into(holder.img_carlogo);
        holder.tv_makername.setText(item.makename);
        holder.tv_model_name.setText(item.modelName);
        holder.tv_model_year.setText(item.modelYear);
        // Only the text inside the last parentheses of the type, otherwise the title-cased type.
        String type = item.vehicleType == null ? "" : item.vehicleType;
        Matcher matcher = Pattern.compile("\\(([^)]+)\\)").matcher(type);
        // The starting value is the raw type when it has "(", otherwise the lower-cased type
        // passed through AppInstalled.toTitleCase. The loop then keeps the last parenthesised
        // group. "SUV (4x4) (Diesel)" shows "Diesel". "Van (LWB", with no closing bracket, shows
        // unchanged.
        String shown = type.contains("(") ? type : AppInstalled.toTitleCase(type.toLowerCase());
        while (matcher.find()) {
            shown = matcher.group(1);
        }
        holder.tv_vehicle_type.setText(shown);
        String token = sharedPref.getString(Constants.JWT_TOKEN);
        // Logged in means the token is neither null nor empty.
        boolean login = token != null && !token.equals("");
        // Holders are recycled, so the login link from an earlier binding is cleared before it is
        // set again for this car.
        holder.tv_veh_price.setOnClickListener(null);
        if (item.price == null || item.price.isEmpty()) {
            // When there is no price, a logged-in user sees "Price on Request". A guest sees
            // "Login for Price", which opens LoginActivity.
            holder.tv_veh_price.setText(login ? "Price on Request" : "Login for Price");
            if (!login) {
                holder.tv_veh_price.setOnClickListener(v -> mcontext.startActivity(new Intent(mcontext, LoginActivity.class)));
            }
        } else {
            // For example, currencyName "AED" and price "100,000" show "From * AED 100,000".
            holder.tv_veh_price.setText("From * " + item.currencyName + " " + item.price);
        }
        holder.cv_car.setOnClickListener(v -> {
            Intent intent;
            // The constant is compared first, so a null category opens the new-car detail.
            if ("preowned".equals(item.category)) {
                intent = new Intent(mcontext, PreOwnedCar_Detail_Activity.class);
            } else {
                intent = new Intent(mcontext, Car_Detail__Constarint_Activity1.class);
                // Only the new-car screen gets the two colour extras, both empty. The pre-owned
                // screen is opened without them.
                intent.putExtra("exterior_color", "");
                intent.putExtra("interior_color", "");
            }
            intent.putExtra("carid", item.mainId);
            mcontext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return caritems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CardView cv_car;
        ImageView imageView, img_carlogo, img_country_flag;
        CustomRegularTextview tv_makername, tv_model_year, tv_vehicle_type;
        CustomTextViewSemiBold tv_model_name, tv_veh_price;

        public ViewHolder(View itemView) {
            super(itemView);
            cv_car = itemView.findViewById(R.id.cv_car);
            imageView = itemView.findViewById(R.id.imageview1);
            img_carlogo = itemView.findViewById(R.id.img_carlogo);
            img_country_flag = itemView.findViewById(R.id.img_country_flag);
            tv_makername = itemView.findViewById(R.id.tv_makername);
            tv_model_name = itemView.findViewById(R.id.tv_model_name);
            tv_model_year = itemView.findViewById(R.id.tv_model_year);
            tv_vehicle_type = itemView.findViewById(R.id.tv_vehicle_type);
            tv_veh_price = itemView.findViewById(R.id.tv_veh_price);
        }
    }
}
