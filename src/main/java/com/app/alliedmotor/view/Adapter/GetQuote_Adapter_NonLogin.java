/*
 * Shows the quote items of a user who is not signed in, stored as QuoteDataItemDB records, in the
 * same card layout as the signed-in quote list. Binding fills the image, texts and colour
 * swatches. It also sets up a card tap that opens the new-car or pre-owned detail screen, plus the
 * delete and quantity controls. Quantity changes reach the owner as a car id and a number through
 * updateQuote1. This adapter never calls a notify method itself, so the owner must refresh the
 * list after removing or changing items.
 */
package com.app.alliedmotor.view.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.app.alliedmotor.R;
import com.app.alliedmotor.model.QuoteDataItemDB;
import com.app.alliedmotor.utility.widgets.CustomRegularTextview;
import com.app.alliedmotor.utility.widgets.CustomTextViewRegular;
import com.app.alliedmotor.utility.widgets.CustomTextViewSemiBold;
import com.app.alliedmotor.view.Activity.Car_Detail__Constarint_Activity1;
import com.app.alliedmotor.view.Activity.PreOwnedCar_Detail_Activity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class GetQuote_Adapter_NonLogin extends RecyclerView.Adapter<GetQuote_Adapter_NonLogin.ViewHolder> {

    private Context mcontext;
    ArrayList<QuoteDataItemDB> dataItems = new ArrayList<>();
    RemoveQuote listener;

    public GetQuote_Adapter_NonLogin(Context mcontext, ArrayList<QuoteDataItemDB> dataItems, RemoveQuote listener) {
        this.mcontext = mcontext;
        this.dataItems = dataItems;
        this.listener = listener;
    }

    /**
     * Implemented by the owner. onCarQuote1 reports an item to drop with its bind-time position,
     * and updateQuote1 reports a car id with its new quantity.
     */
    public interface RemoveQuote {
        public void onCarQuote1(QuoteDataItemDB quoteDataItem, int adapterPosition);
        public void updateQuote1(String carId, int qty);

    }


    @NonNull
    @Override
    public GetQuote_Adapter_NonLogin.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_add_to_quote_linear_new, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }



    @Override
    public void onBindViewHolder(@NonNull final GetQuote_Adapter_NonLogin.ViewHolder holder, final int position) {

        // car_info later decides which detail screen a card tap opens. A null value makes that tap
        // throw, and a value other than "new-car" or "pre-car" makes it do nothing.
        final String car_info = dataItems.get(position).getCarInfo();
        // The picture comes from the record's stored URL. Glide shows the spinner below until the
        // image loads.
        String car_image = dataItems.get(position).getCarUrl();

        final String exteriorColor = dataItems.get(position).getExteriorColor();
        final String interiorColor = dataItems.get(position).getInteriorColor();

        // Loading spinner drawn with a 5 px stroke and a 30 px centre radius.
        final CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(mcontext);
        circularProgressDrawable.setStrokeWidth(5f);
        circularProgressDrawable.setCenterRadius(30f);
        circularProgressDrawable.start();

        Glide.with(mcontext).load(car_image).placeholder(circularProgressDrawable).into(holder.ic_car);



        holder.tv_carname.setText(dataItems.get(position).getCarType());
        holder.tv_cartitle.setText(dataItems.get(position).getCar_name());
        holder.tv_modelyear.setText(dataItems.get(position).getModelYear());
        holder.tv_varientcode.setText(dataItems.get(position).getVarientCode());
        holder.tv_cartrans.setText(dataItems.get(position).getCarTransmission());

        // The exterior swatch shows only for a non-null, non-empty colour string. mutate() keeps
        // the tint on this row's background alone. Color.parseColor accepts forms such as
        // "#00FF00" and throws IllegalArgumentException on anything it cannot read.
        if (exteriorColor != null && !exteriorColor.equals("")) {
            holder.ll_selection1.setVisibility(View.VISIBLE);
            Drawable swatch = holder.Ext_ll_inner.getBackground().mutate();
            Drawable tintableSwatch = DrawableCompat.wrap(swatch);
            DrawableCompat.setTint(tintableSwatch, Color.parseColor(dataItems.get(position).getExteriorColor()));

        } else {
            holder.ll_selection1.setVisibility(View.GONE);
        }

        // The interior swatch uses the same visibility and tint rule, driven by the interior
        // colour.
        if (interiorColor != null && !interiorColor.equals("")) {
            holder.ll_selection2.setVisibility(View.VISIBLE);
            Drawable swatch = holder.Int_ll_inner.getBackground().mutate();
            Drawable tintableSwatch = DrawableCompat.wrap(swatch);

            DrawableCompat.setTint(tintableSwatch, Color.parseColor(dataItems.get(position).getInteriorColor()));

        } else {
            holder.ll_selection2.setVisibility(View.GONE);
        }

        // The detail screen receives "carid", "exterior_color" and "interior_color" from the item
        // at the position captured when the row was bound.
        holder.ll_fulllayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (car_info.equals("new-car")) {

                    Intent intent = new Intent(mcontext, Car_Detail__Constarint_Activity1.class);
                    intent.putExtra("carid", dataItems.get(position).getCarId());
                    intent.putExtra("exterior_color", dataItems.get(position).getExteriorColor());
                    intent.putExtra("interior_color", dataItems.get(position).getInteriorColor());
                    mcontext.startActivity(intent);
                } else if (car_info.equals("pre-car")) {

                    Intent intent = new Intent(mcontext, PreOwnedCar_Detail_Activity.class);
                    intent.putExtra("carid", dataItems.get(position).getCarId());
                    intent.putExtra("exterior_color", dataItems.get(position).getExteriorColor());
                    intent.putExtra("interior_color", dataItems.get(position).getInteriorColor());
                    mcontext.startActivity(intent);

                }
            }
        });


        // Delete only reports the item and its position. Removal and redraw are left to the owner,
        // for example removeItem followed by a notify call.
        holder.icon_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCarQuote1(dataItems.get(position), position);

            }
        });



        // Both stepper buttons parse this text with Integer.parseInt, so the stored quantity must
        // be a decimal integer string.
        holder.tv_numbers.setText(dataItems.get(position).getQuantity());
        holder.tv_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String txt_number = holder.tv_numbers.getText().toString();
                int qtyParse = Integer.parseInt(txt_number);
                // At 1 the minus tap asks for removal and does not call updateQuote1. Above 1 it
                // lowers the count, for example from 4 to 3, shows the new value and reports the
                // car id with 3.
                if (qtyParse==1){
                    listener.onCarQuote1(dataItems.get(position), position);

                }else {
                    qtyParse--;
                    holder.tv_numbers.setText("" + qtyParse);
                    listener.updateQuote1(dataItems.get(position).getCarId(), qtyParse);
                }
            }
        });


        holder.tv_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String txt_number = holder.tv_numbers.getText().toString();
                int qtyParse = Integer.parseInt(txt_number);

                // Quantity is capped at 99: 98 becomes 99, and at 99 the text stays. updateQuote1
                // is called with the resulting value either way, so a tap at 99 reports 99 again.
                if (qtyParse<99){
                    qtyParse++;
                    holder.tv_numbers.setText(""+ qtyParse);
                }


                listener.updateQuote1(dataItems.get(position).getCarId(), qtyParse);
            }
        });




    }


    @Override
    public int getItemCount() {
        return dataItems.size();
    }

    /**
     * Drops the record at position, which must be in range. RecyclerView is not told, so the owner
     * must notify it afterwards.
     */
    public void removeItem(int position) {
        dataItems.remove(position);
    }


    /**
     * Finds each view of the quote card once per holder for reuse on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        CardView ll_fulllayout;
        CustomTextViewSemiBold tv_cartitle, tv_carname;
        CustomTextViewRegular tv_modelyear, tv_cartrans, tv_varientcode;
        ImageView ic_car, icon_delete, tv_minus, tv_plus;
        CustomRegularTextview tv_numbers;
        LinearLayout Ext_ll_inner, Int_ll_inner, ll_selection1, ll_selection2;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_selection1 = itemView.findViewById(R.id.ll_selection1);
            ll_selection2 = itemView.findViewById(R.id.ll_selection2);
            ll_fulllayout = itemView.findViewById(R.id.ll_fulllayout);
            Int_ll_inner = itemView.findViewById(R.id.Int_ll_inner);
            Ext_ll_inner = itemView.findViewById(R.id.Ext_ll_inner);
            tv_carname = itemView.findViewById(R.id.tv_carname);
            ic_car = itemView.findViewById(R.id.ic_car);
            tv_cartitle = itemView.findViewById(R.id.tv_cartitle);
            tv_modelyear = itemView.findViewById(R.id.tv_modelyear);
            tv_varientcode = itemView.findViewById(R.id.tv_varientcode);
            tv_cartrans = itemView.findViewById(R.id.tv_cartrans);
            icon_delete = itemView.findViewById(R.id.icon_delete);
            tv_minus = itemView.findViewById(R.id.tv_minus);
            tv_numbers = itemView.findViewById(R.id.tv_numbers);
            tv_plus = itemView.findViewById(R.id.tv_plus);

        }
    }
}
