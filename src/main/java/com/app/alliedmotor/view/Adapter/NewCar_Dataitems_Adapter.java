/*
 * Binds car cards inside one category grid. Each card shows the car image, make icon, currency
 * flag, make name, model, year, vehicle type and a price line. The constructor first strips cars
 * whose mo id is "0", and getItemCount then caps the grid at four cards. The price line depends on
 * whether SharedPref holds a non-empty JWT token and whether the car has a price. When there is no
 * token and no price, the price line links to LoginActivity. Tapping a card opens
 * Car_Detail__Constarint_Activity1 for that car's main id.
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
import com.app.alliedmotor.model.NewCar.CarDatasItem;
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

public class NewCar_Dataitems_Adapter extends RecyclerView.Adapter<NewCar_Dataitems_Adapter.ViewHolder> {
    private Context mcontext;
    SharedPref sharedPref;
    /**
     * This is the card cap used in getItemCount: a list of seven cars shows only the first four.
     */
    private final int limit = 4;

    ArrayList<CarDatasItem> caritems = new ArrayList<>();

    public NewCar_Dataitems_Adapter(Context mcontext, ArrayList<CarDatasItem> caritems) {

        this.mcontext = mcontext;

        // Cars are removed from the list passed in, not from a copy. Stepping i back after each
        // removal rechecks the element that slid into slot i. For example, with mo ids
        // "0","0","5", index 0 is removed twice and only "5" stays. A null mo id throws
        // NullPointerException here.
        for (int i=0; i<caritems.size(); i++){

            if (caritems.get(i).getMoId().equals("0")){

                caritems.remove(i);
                i--;
            }
        }

        this.caritems = caritems;
    }

    @Override
    public NewCar_Dataitems_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.festival_car_rv_whitebg, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // sharedPref is created here and read in onBindViewHolder, which works because
        // RecyclerView only binds holders it has created.
        sharedPref = new SharedPref(mcontext);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull NewCar_Dataitems_Adapter.ViewHolder holder, int position) {

        // A new spinner drawable is made on each bind and serves as Glide's placeholder until the
        // car image arrives.
        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(mcontext);
        circularProgressDrawable.setStrokeWidth(5f);
        circularProgressDrawable.setCenterRadius(30f);
        circularProgressDrawable.start();



        String promologo = caritems.get(position).getPromo_logo();


        // Both branches load the car image the same way and hide the promo logo view, so the promo
        // logo value does not change what the card shows.
        if (promologo == null  || promologo.equals("") || promologo ==""){

            Glide.with(mcontext).load(caritems.get(position).getCarImage()).placeholder(circularProgressDrawable).into(holder.imageView);

            holder.promologo.setVisibility(View.GONE);
        }else {
            Glide.with(mcontext).load(caritems.get(position).getCarImage()).placeholder(circularProgressDrawable).into(holder.imageView);

            holder.promologo.setVisibility(View.GONE);
        }


        Glide.with(mcontext).load(caritems.get(position).getCurrencyFlagImage()).into(holder.img_country_flag);
        Glide.with(mcontext).load(caritems.get(position).getMakeIcon()).into(holder.img_carlogo);
        holder.tv_makername.setText(caritems.get(position).getMakename());
        holder.tv_model_name.setText(caritems.get(position).getModelName());
        holder.tv_model_year.setText(caritems.get(position).getModelYear());
        // This full vehicle type stays on screen when the bracket parsing below finds no match.
        holder.tv_vehicle_type.setText(caritems.get(position).getVehiceType());

        String price = caritems.get(position).getPrice();

        // A user counts as logged in when the stored token is non-null and non-empty. Clearing the
        // listener alone leaves the view clickable, so clickability is also switched off. A
        // recycled holder may still carry the login listener from an earlier bind.
        if (sharedPref.getString(Constants.JWT_TOKEN) != null && !sharedPref.getString(Constants.JWT_TOKEN).equals("")) {

            holder.tv_veh_price.setOnClickListener(null);
            holder.tv_veh_price.setClickable(false);
            if (sharedPref.getString(Constants.JWT_TOKEN) != null) {

                // A null getPrice() counts as an empty price.
                if (price == null || price.isEmpty() || price.equals(null) || price.equals("")){

                    holder.tv_veh_price.setText("Price on Request");
                }else {
                    // The text is "From * ", the currency name, a space, and the price; for
                    // example, USD and 25000 give "From * USD 25000".
                    holder.tv_veh_price.setText("From * "+
                            caritems.get(position).getCurrencyName()
                            +" "+caritems.get(position).getPrice());
                }
            }

        } else {

            // When logged out, a missing price becomes a tap target that opens LoginActivity,
            // while a present price is shown as it is for logged-in users.
            if (price == null || price.isEmpty() || price.equals(null) || price.equals("")){
                holder.tv_veh_price.setText("Login for Price");

                holder.tv_veh_price.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mcontext, LoginActivity.class);
                        mcontext.startActivity(intent);
                    }
                });

            }else {
                holder.tv_veh_price.setOnClickListener(null);
                holder.tv_veh_price.setClickable(false);
                holder.tv_veh_price.setText("From * "
                        +caritems.get(position).getCurrencyName()
                        +" "+caritems.get(position).getPrice());
            }
        }

        // The intent is built on the application context but started from mcontext. The colour
        // extras are sent empty, and the car id comes from the position captured at this bind.
        holder.cv_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mcontext.getApplicationContext(), Car_Detail__Constarint_Activity1.class);
                intent.putExtra("carid", caritems.get(position).getMainId());
                intent.putExtra("exterior_color", "");
                intent.putExtra("interior_color", "");
                mcontext.startActivity(intent);
            }
        });

        // Show only the text inside the parentheses of the vehicle type, if any
        String vehicleType = caritems.get(position).getVehiceType();
        // When the type contains "(", the loop sets the text once per bracket pair, so the last
        // pair wins: "(a) (b)" shows "b". An unclosed "(" matches nothing and leaves the text set
        // earlier. Any other type is lowercased and passed to AppInstalled.toTitleCase. A null
        // type throws NullPointerException here.
        if (vehicleType.contains("(")){
            String regex = "\\(([^)]+)\\)";

            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(vehicleType);

            while (matcher.find()) {
                System.out.println("===ss===" +matcher.group(1));
                holder.tv_vehicle_type.setText(matcher.group(1));
            }
        }else {
            holder.tv_vehicle_type.setText(AppInstalled.toTitleCase(vehicleType.toLowerCase()));
        }

    }


    @Override
    public int getItemCount() {
        // Cards past the limit are not bound by this adapter.
        if (caritems.size() > limit){

            return limit;
        }else {
            return caritems.size();
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        CardView cv_car;
        CustomRegularTextview tv_makername, tv_model_year, tv_vehicle_type;
        CustomTextViewSemiBold tv_model_name, tv_veh_price;
        public ImageView imageView;
        public ImageView img_carlogo;
        public ImageView img_country_flag;
        public ImageView promologo;

        public ViewHolder(View itemView) {
            super(itemView);
            cv_car = itemView.findViewById(R.id.cv_car);
            promologo = itemView.findViewById(R.id.promo_logo);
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
