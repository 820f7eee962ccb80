/*
 * Lists festival offers on the home page. Each row shows one offer's title above a horizontal list
 * of that offer's cars. Two tappable views in the row open the full car list for that offer.
 * onBindViewHolder reads the offer at the bound position and hands its data items to a new
 * FestivalList_car_Adapter. It then wires both click targets to the same Intent for
 * FullCarList_Category.
 */
package com.app.alliedmotor.view.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.alliedmotor.R;
import com.app.alliedmotor.model.HomePage.DataItem;
import com.app.alliedmotor.model.HomePage.FestivalOffersItem;
import com.app.alliedmotor.utility.widgets.CustomTextViewBold;
import com.app.alliedmotor.view.Activity.FullCarList_Category;

import java.util.ArrayList;

public class Festival_Adapter extends RecyclerView.Adapter<Festival_Adapter.ViewHolder> {

    private Context mcontext;
    ArrayList<FestivalOffersItem> festivalOffersItems = new ArrayList<>();
    Categoires listener;
    LinearLayoutManager linearLayoutManager;
    FestivalList_car_Adapter festivalList_car_adapter;
    /**
     * Holds the car list of the row bound most recently. Each bind overwrites it, so it never
     * tracks one particular row.
     */
    ArrayList<DataItem> dataItems = new ArrayList<>();

    public Festival_Adapter(Context mcontext, ArrayList<FestivalOffersItem> festivalOffersItems, Categoires listener) {
        this.mcontext = mcontext;
        this.festivalOffersItems = festivalOffersItems;
        this.listener = listener;

    }

    public interface Categoires {
        public void onCategorySelected(ArrayList<DataItem> dataItems, int pos);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.festival_rv_home_linear, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Returns the default display's width in pixels, read through the WindowManager system
     * service. mcontext must therefore be able to supply that service.
     */
    public int getScreenWidth() {
        Display display = ((WindowManager) mcontext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        return width;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // Reads the offer at position, which RecyclerView keeps within 0 to getItemCount()-1 when
        // it binds.
        dataItems = festivalOffersItems.get(position).getData();
        holder.textview1.setText(festivalOffersItems.get(position).getTitle());

        // A new horizontal layout manager and child adapter are built on every bind. A recycled
        // holder may still show another offer's cars, and a layout manager can be attached to only
        // one RecyclerView, so the field is replaced rather than reused.
        linearLayoutManager = new LinearLayoutManager(mcontext, RecyclerView.HORIZONTAL, false);
        holder.rv_list_festivals.setLayoutManager(linearLayoutManager);
        festivalList_car_adapter = new FestivalList_car_Adapter(mcontext, dataItems);
        holder.rv_list_festivals.setAdapter(festivalList_car_adapter);

        // Both this row link and the full-list image below start FullCarList_Category with the
        // same two extras: the offer's title under "festive_title" and its car list under
        // "festive_datalist". The listeners capture position at bind time, so they read whatever
        // offer sits at that index in the list when tapped.
        holder.ll_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, FullCarList_Category.class);
                intent.putExtra("festive_title", festivalOffersItems.get(position).getTitle());
                intent.putExtra("festive_datalist", festivalOffersItems.get(position).getData());
                mcontext.startActivity(intent);
            }
        });
        holder.fulllist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, FullCarList_Category.class);
                intent.putExtra("festive_title", festivalOffersItems.get(position).getTitle());
                intent.putExtra("festive_datalist", festivalOffersItems.get(position).getData());
                mcontext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return festivalOffersItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_next;
        CustomTextViewBold textview1;
        RecyclerView rv_list_festivals;
        ImageView fulllist;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_next = itemView.findViewById(R.id.ll_next);
            textview1 = itemView.findViewById(R.id.textview1);
            rv_list_festivals = itemView.findViewById(R.id.rv_list_festivals);
            // The full-list image is looked up under the id textView23, not under a name of its
            // own.
            fulllist = itemView.findViewById(R.id.textView23);

        }
    }
}
