/*
 * Shows the cars a signed-in user has added to a quote, one card per QuoteDataItem. Each card has
 * an image, names, year, variant code, transmission, optional exterior and interior colour
 * swatches, and a quantity stepper. A card tap opens the new-car or pre-owned detail screen,
 * chosen by the item's car info. Delete and quantity taps are reported through RemoveQuote, and
 * the owner edits the list afterwards with removeItem or SetValue. The adapter holds the same
 * ArrayList object the caller passed in, so edits through either reference change the one list.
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
import com.app.alliedmotor.model.GetQuote.QuoteDataItem;
import com.app.alliedmotor.utility.widgets.CustomRegularTextview;
import com.app.alliedmotor.utility.widgets.CustomTextViewRegular;
import com.app.alliedmotor.utility.widgets.CustomTextViewSemiBold;
import com.app.alliedmotor.view.Activity.Car_Detail__Constarint_Activity1;
import com.app.alliedmotor.view.Activity.PreOwnedCar_Detail_Activity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class GetQuote_Adapter extends RecyclerView.Adapter<GetQuote_Adapter.ViewHolder> {

    private Context mcontext;
    ArrayList<QuoteDataItem> dataItems = new ArrayList<>();
    RemoveQuote listener;
    /**
     * Quantity worked on by the latest minus or plus tap. It is shared by all rows and re-read
     * from the tapped row's text at the start of each tap.
     */
    int count;

    public GetQuote_Adapter(Context mcontext, ArrayList<QuoteDataItem> dataItems, RemoveQuote listener) {
        this.mcontext = mcontext;
        this.dataItems = dataItems;
        this.listener = listener;
    }

    /**
     * Implemented by the owner. onCarQuote reports an item that should leave the quote, and
     * updateQuote reports the quantity reached after a minus or plus tap.
     */
    public interface RemoveQuote {
        public void onCarQuote(QuoteDataItem quoteDataItem, int adapterPosition);
        public void updateQuote(QuoteDataItem quoteDataItem, int adapterPosition, int qty);
    }


    @NonNull
    @Override
    public GetQuote_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_add_to_quote_linear_new, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull final GetQuote_Adapter.ViewHolder holder, final int position) {


        // car_info picks the detail screen opened by a card tap. Only "new-car" and "pre-car"
        // start an activity; any other value makes the tap do nothing, and a null value makes
        // equals throw when tapped.
        final String car_info = dataItems.get(position).getCarInfo();

        final String exteriorColor = dataItems.get(position).getExteriorColor();
        final String interiorColor = dataItems.get(position).getInteriorColor();
        // Spinner shown in the car image view while Glide loads the picture, drawn with a 5 px
        // stroke and a 30 px radius.
        final CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(mcontext);
        circularProgressDrawable.setStrokeWidth(5f);
        circularProgressDrawable.setCenterRadius(30f);
        circularProgressDrawable.start();

        Glide.with(mcontext).load(dataItems.get(position).getCarImage()).placeholder(circularProgressDrawable).into(holder.ic_car);
        // Both detail screens receive the same three extras: "carid", "exterior_color" and
        // "interior_color", read from the item at the bind-time position.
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


        holder.tv_carname.setText(dataItems.get(position).getCarType());
        holder.tv_cartitle.setText(dataItems.get(position).getCarTitle());
        holder.tv_modelyear.setText(dataItems.get(position).getModelYear());
        holder.tv_varientcode.setText(dataItems.get(position).getVarientCode());
        holder.tv_cartrans.setText(dataItems.get(position).getCarTransmission());

        // The exterior swatch appears only for a non-null, non-empty colour. mutate() gives this
        // background its own state, so tinting one row does not tint other views that share the
        // drawable. Color.parseColor needs a form such as "#FF0000" (red) and throws
        // IllegalArgumentException on text it cannot read.
        if (exteriorColor != null && !exteriorColor.equals("")) {
            holder.ll_selection1.setVisibility(View.VISIBLE);
            Drawable swatch = holder.Ext_ll_inner.getBackground().mutate();
            Drawable tintableSwatch = DrawableCompat.wrap(swatch);
            DrawableCompat.setTint(tintableSwatch, Color.parseColor(dataItems.get(position).getExteriorColor()));

        } else {
            holder.ll_selection1.setVisibility(View.GONE);
        }

        // The interior swatch follows the same visibility and tint rule, using the interior
        // colour.
        if (interiorColor != null && !interiorColor.equals("")) {
            holder.ll_selection2.setVisibility(View.VISIBLE);
            Drawable swatch = holder.Int_ll_inner.getBackground().mutate();
            Drawable tintableSwatch = DrawableCompat.wrap(swatch);

            DrawableCompat.setTint(tintableSwatch, Color.parseColor(dataItems.get(position).getInteriorColor()));

        } else {
            holder.ll_selection2.setVisibility(View.GONE);
        }


        // Delete reports the item and its bind-time position, then redraws every row. The adapter
        // removes nothing itself, so the owner must take the item out, for example with removeItem
        // inside onCarQuote, for the row to disappear.
        holder.icon_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCarQuote(dataItems.get(position), position);
                notifyDataSetChanged();
            }
        });


        // Both stepper buttons read this text back with Integer.parseInt, so it must hold a
        // decimal integer or the tap throws NumberFormatException.
        holder.tv_numbers.setText(dataItems.get(position).getQuantity());
        holder.tv_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String txt_number = holder.tv_numbers.getText().toString();
                count = Integer.parseInt(txt_number);
                // At 1 the minus tap asks the owner to remove the item and redraws, instead of
                // going to 0. Otherwise it lowers the count, for example from 3 to 2. Either way
                // the count is written back and passed to updateQuote, so at 1 the owner receives
                // both a removal and an update with quantity 1.
                if (count==1){
                    listener.onCarQuote(dataItems.get(position), position);
                    notifyDataSetChanged();


                }else {
                    count--;
                    holder.tv_numbers.setText("" + count);
                }
                String txt_number1 = String.valueOf(count);
                holder.tv_numbers.setText(txt_number1);

                listener.updateQuote(dataItems.get(position), position,count);
            }
        });

        holder.tv_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String txt_number = holder.tv_numbers.getText().toString();

                count = Integer.parseInt(txt_number);
                // Quantity stops at 99: 98 becomes 99, while at 99 the text stays unchanged.
                // updateQuote is still called with the current count in both cases.
                if (count < 99) {
                    count++;
                    String txtup = String.valueOf(count);
                    holder.tv_numbers.setText(txtup);

                }

                listener.updateQuote(dataItems.get(position), position,count);

            }
        });

    }


    @Override
    public int getItemCount() {
        return dataItems.size();
    }

    /**
     * Removes the item without notifying RecyclerView, and position must be in range. Called from
     * onCarQuote, it is followed by the notifyDataSetChanged that the delete and minus taps run
     * once the callback returns.
     */
    public void removeItem(int position) {
        dataItems.remove(position);
    }

    /**
     * Replaces the item at position, which must lie in 0 to size-1, or set throws
     * IndexOutOfBoundsException. After the item is replaced, all rows are redrawn.
     */
    public void SetValue(QuoteDataItem dataItem, int position) {
        dataItems.set(position, dataItem);
        notifyDataSetChanged();
    }

    /**
     * Looks up every view of the quote card once per holder, so binding does not search the view
     * tree again.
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
