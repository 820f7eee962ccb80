/*
 * Binds a list of car items into white-background cards for a RecyclerView, loading the car, flag
 * and make images with Glide and filling the text fields from each item. onCreateViewHolder
 * inflates the card and also creates the SharedPref that onBindViewHolder reads for the login
 * token, so binding depends on a holder having been created first, which RecyclerView does before
 * any bind. The price line depends on both the stored token and the item's price. Tapping a card
 * opens the car detail screen with the item's main id.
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
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.app.alliedmotor.R;
import com.app.alliedmotor.model.LuxuryCar.CarDatasItem;
import com.app.alliedmotor.utility.AppInstalled;
import com.app.alliedmotor.utility.Constants;
import com.app.alliedmotor.utility.SharedPref;
import com.app.alliedmotor.utility.widgets.CustomRegularTextview;
import com.app.alliedmotor.utility.widgets.CustomTextViewSemiBold;
import com.app.alliedmotor.view.Activity.Car_Detail__Constarint_Activity1;
import com.app.alliedmotor.view.Activity.LoginActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LuxuryCar_Dataitems_Adapter_HomeBrand extends RecyclerView.Adapter<LuxuryCar_Dataitems_Adapter_HomeBrand.ViewHolder> {

    private Context mcontext;
    /**
     * The constructor replaces this default with the caller's list, and that same list object is
     * read by getItemCount and by every bind.
     */
    ArrayList<CarDatasItem> caritems = new ArrayList<>();
    /**
     * Assigned in onCreateViewHolder rather than the constructor, so it stays null until the first
     * holder is created.
     */
    SharedPref sharedPref;

    public LuxuryCar_Dataitems_Adapter_HomeBrand(Context mcontext, ArrayList<CarDatasItem> caritems) {
        this.mcontext = mcontext;
        this.caritems = caritems;
    }

    @NonNull
    @Override
    public LuxuryCar_Dataitems_Adapter_HomeBrand.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.festival_car_rv_whitebg, parent, false);


        ViewHolder viewHolder = new ViewHolder(view);
        // A new SharedPref is made for each holder created and overwrites the field; binds read
        // whichever instance was made last.
        sharedPref = new SharedPref(mcontext);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull LuxuryCar_Dataitems_Adapter_HomeBrand.ViewHolder holder, final int position) {

        // A fresh spinner for each bind serves as the Glide placeholder until the car image
        // arrives.
        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(mcontext);
        circularProgressDrawable.setStrokeWidth(5f);
        circularProgressDrawable.setCenterRadius(30f);
        circularProgressDrawable.start();
        String promo_logo = caritems.get(position).getPromo_logo();
        if (promo_logo != null && !promo_logo.equals("") && promo_logo != "") {
            holder.promo_logo.setVisibility(View.GONE);
            Glide.with(mcontext).load(caritems.get(position).getCarImage())
                    .placeholder(circularProgressDrawable).into(holder.imageView);
        } else {
            Glide.with(mcontext).load(caritems.get(position).getCarImage())
                    .placeholder(circularProgressDrawable).into(holder.imageView);

            holder.promo_logo.setVisibility(View.GONE);
        }
        Glide.with(mcontext).load(caritems.get(position).getCurrencyFlagImage()).into(holder.img_country_flag);
        Glide.with(mcontext).load(caritems.get(position).getMakeIcon()).into(holder.img_carlogo);
        holder.tv_makername.setText(caritems.get(position).getMakename());
        holder.tv_model_name.setText(caritems.get(position).getModelName());
        holder.tv_model_year.setText(caritems.get(position).getModelYear());
        // The raw vehicle type set here is replaced further down by the parenthesis rule or the
        // title-cased form.
        holder.tv_vehicle_type.setText(caritems.get(position).getVehiceType());
        String price = caritems.get(position).getPrice();
        // A null or empty JWT_TOKEN counts as logged out. Logged out with a price shows that price
        // read-only; logged out without one shows Login for Price and makes the price text open
        // LoginActivity. Example: token "" and price "" give Login for Price.
        if (sharedPref.getString(Constants.JWT_TOKEN) == null || sharedPref.getString(Constants.JWT_TOKEN).equals("")) {
            if (price != null && !price.isEmpty() && !price.equals(null) && !price.equals("")) {

                // Clearing the listener matters because holders are recycled: a view that last
                // showed Login for Price would otherwise keep opening the login screen.
                holder.tv_veh_price.setOnClickListener(null);
                holder.tv_veh_price.setClickable(false);
                // Example: currency USD and price 25000 give "From * USD 25000".
                holder.tv_veh_price.setText("From * " + caritems.get(position).getCurrencyName() + " " + caritems.get(position).getPrice());

            } else {
                holder.tv_veh_price.setText("Login for Price");
                holder.tv_veh_price.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mcontext, LoginActivity.class);
                        mcontext.startActivity(intent);
                    }
                });
            }
        } else {
            // When logged in, the price text is never clickable, whatever an earlier bind left on
            // this recycled view.
            holder.tv_veh_price.setOnClickListener(null);
            holder.tv_veh_price.setClickable(false);
            if (sharedPref.getString(Constants.JWT_TOKEN) != null) {
                if (price != null && !price.isEmpty() && !price.equals(null) && !price.equals("")) {
                    holder.tv_veh_price.setText("From * " + caritems.get(position).getCurrencyName() + " " + caritems.get(position).getPrice());
                } else {
                    // Logged in with no price gives Price on Request rather than a login prompt.
                    holder.tv_veh_price.setText("Price on Request");

                }
            }
        }

        // Whatever the login state, tapping the card opens the detail screen with the item's main
        // id as carid and empty exterior and interior colour extras.
        holder.cv_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mcontext.getApplicationContext(), Car_Detail__Constarint_Activity1.class);
                intent.putExtra("carid", caritems.get(position).getMainId());
                intent.putExtra("exterior_color", "");
                intent.putExtra("interior_color", "");

                mcontext.startActivity(intent);


            }
        });
        // getVehiceType must not return null here, because contains is called on it directly.
        String vehicleType = caritems.get(position).getVehiceType();
        // Show only the text inside parentheses when present, otherwise the title-cased type
        if (vehicleType.contains("(")) {
            Pattern p = Pattern.compile("\\(([^)]+)\\)");
            Matcher m = p.matcher(vehicleType);


            // Each match overwrites the text, so the last parenthesised part wins: "SUV (4x4)
            // (Petrol)" shows Petrol. "Coupe (" has no closing bracket, finds no match and keeps
            // the raw text set earlier.
            while (m.find()) {
                System.out.println("===ss===" + m.group(1));
                holder.tv_vehicle_type.setText(m.group(1));
            }
        } else {

            // The type is lowercased first, so AppInstalled.toTitleCase receives "sedan" for
            // "SEDAN".
            holder.tv_vehicle_type.setText(AppInstalled.toTitleCase(vehicleType.toLowerCase()));
        }
    }

    @Override
    public int getItemCount() {
        return caritems.size();
    }

    /**
     * Looks up each view of the card once per holder so that binds reuse the references; the ids
     * come from festival_car_rv_whitebg.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


        public ImageView img_country_flag, img_carlogo;
        public ImageView imageView, promo_logo;
        CustomRegularTextview tv_makername, tv_vehicle_type;
        CustomTextViewSemiBold tv_model_name, tv_veh_price;
        CustomRegularTextview tv_model_year;
        CardView cv_car;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cv_car = itemView.findViewById(R.id.cv_car);
            promo_logo = itemView.findViewById(R.id.promo_logo);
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
