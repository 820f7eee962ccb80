/*
 * Binds car items into full-list cards for a RecyclerView, with a single tap handler on the whole
 * card. Images load through Glide with a spinner placeholder, and the text comes from each item.
 * SharedPref is created in onCreateViewHolder and supplies the login token read during binding.
 * The price text depends on whether the item has a price and whether a token exists, and every
 * bind ends by giving the card a listener that opens the car detail screen.
 */
package com.app.alliedmotor.view.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.app.alliedmotor.R;
import com.app.alliedmotor.model.HomePage.CategoriesItem;
import com.app.alliedmotor.model.LuxuryCar.CarDatasItem;
import com.app.alliedmotor.utility.AppInstalled;
import com.app.alliedmotor.utility.Constants;
import com.app.alliedmotor.utility.SharedPref;
import com.app.alliedmotor.utility.widgets.CustomRegularTextview;
import com.app.alliedmotor.utility.widgets.CustomTextViewSemiBold;
import com.app.alliedmotor.view.Activity.Car_Detail__Constarint_Activity1;
import com.app.alliedmotor.view.Activity.LoginActivity;
import com.bumptech.glide.Glide;
import com.mohammedalaa.gifloading.LoadingView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LuxuryList_Fullcar_Adapter extends RecyclerView.Adapter<LuxuryList_Fullcar_Adapter.ViewHolder> {

    private Context mcontext;
    /**
     * The caller's list object is kept and read on every bind and count.
     */
    ArrayList<CarDatasItem> caritems = new ArrayList<>();
    Categoires listener;
    /**
     * Set in onCreateViewHolder, so it is null before the first holder is created.
     */
    SharedPref sharedPref;

    public LuxuryList_Fullcar_Adapter(Context mcontext, ArrayList<CarDatasItem> caritems) {
        this.mcontext = mcontext;
        this.caritems = caritems;
    }

    @NonNull
    @Override
    public LuxuryList_Fullcar_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.festival_car_rv, parent, false);


        ViewHolder viewHolder = new ViewHolder(view);
        // Each created holder replaces this instance; binds read the latest one.
        sharedPref = new SharedPref(mcontext);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull LuxuryList_Fullcar_Adapter.ViewHolder holder, final int position) {

        // This spinner stays in imageView until Glide delivers the car image.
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
        holder.tv_vehicle_type.setText(caritems.get(position).getVehiceType());
        String price = caritems.get(position).getPrice();
        // When there is a price, only a null token leads to Login for Price, and a token that is
        // an empty string still shows the price. Example: token "" with price 500 in USD gives
        // "From * USD 500".
        if (price != null && !price.isEmpty() && !price.equals(null) && !price.equals("")) {
            if (sharedPref.getString(Constants.JWT_TOKEN) == null ) {
                holder.tv_veh_price.setText("Login for Price");
                holder.cv_car.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mcontext, LoginActivity.class);
                        mcontext.startActivity(intent);
                    }
                });
            } else {
                holder.tv_veh_price.setText("From * " + caritems.get(position).getCurrencyName() + " " + caritems.get(position).getPrice());
                holder.cv_car.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The application context builds the intent, while mcontext starts it.
                        Intent intent = new Intent(mcontext.getApplicationContext(), Car_Detail__Constarint_Activity1.class);
                        intent.putExtra("carid", caritems.get(position).getMainId());
                        intent.putExtra("exterior_color", "");
                        intent.putExtra("interior_color", "");

                        mcontext.startActivity(intent);


                    }
                });
            }
        } else if (sharedPref.getString(Constants.JWT_TOKEN)==null || sharedPref.getString(Constants.JWT_TOKEN).equals("")) {

            holder.tv_veh_price.setText("Login for Price");
            holder.cv_car.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mcontext, LoginActivity.class);
                    mcontext.startActivity(intent);
                }
            });
        } else
        {
            // Logged in with no price shows Price on Request.
            holder.tv_veh_price.setText("Price on Request");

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
        }
        // getVehiceType must not return null, because contains is called on it directly.
        String vehicleType = caritems.get(position).getVehiceType();
        // Show only the text inside parentheses when present, otherwise the title-cased type
        if (vehicleType.contains("(")) {
            Pattern p = Pattern.compile("\\(([^)]+)\\)");
            Matcher m = p.matcher(vehicleType);


            // The last match wins: "Van (Cargo) (Diesel)" shows Diesel. Text with "(" but no
            // closing ")" keeps the raw type set above.
            while (m.find()) {
                System.out.println("===ss===" + m.group(1));
                holder.tv_vehicle_type.setText(m.group(1));
            }
        } else {

            // The type is lowercased before AppInstalled.toTitleCase, so "PICKUP" is passed as
            // "pickup".
            holder.tv_vehicle_type.setText(AppInstalled.toTitleCase(vehicleType.toLowerCase()));
        }
        // Because it is registered after the price branches, this is the listener the card holds
        // once binding ends. A tap opens the detail screen with the item's main id as carid and
        // empty exterior and interior colours.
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

    }

    @Override
    public int getItemCount() {
        return caritems.size();
    }

    /**
     * Caches each card view once per holder; the ids come from festival_car_rv.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


        public ImageView img_country_flag, img_carlogo;
        public ImageView imageView, promo_logo;
        ProgressBar progressbar;
        LoadingView loader;
        CustomRegularTextview tv_makername, tv_vehicle_type;
        CustomTextViewSemiBold tv_model_name, tv_veh_price;
        CustomRegularTextview tv_model_year;
        CardView cv_car;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            progressbar = itemView.findViewById(R.id.progressbar);
            promo_logo = itemView.findViewById(R.id.promo_logo);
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

    /**
     * Callback shape for reporting a chosen category item together with its position.
     */
    public interface Categoires {
        void onCategorySelected(CategoriesItem categoriesItem, int position);
    }
}
