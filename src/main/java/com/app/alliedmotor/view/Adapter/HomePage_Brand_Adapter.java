/*
 * Shows one brand logo per BrandsItem in a recycler list. Each row uses the maker-list card
 * layout, and Glide loads the item's icon into it. A tap starts NewCar_Tablayout_Activity_static
 * with a fixed tab_position of "0" and the item's mkid as brand_selected.
 */
package com.app.alliedmotor.view.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.alliedmotor.R;
import com.app.alliedmotor.model.HomePage.BrandsItem;
import com.app.alliedmotor.view.Activity.NewCar_Tablayout_Activity_static;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Brand logos of the home page. A tap opens the new-car tab filtered on that brand.
 */
public class HomePage_Brand_Adapter extends RecyclerView.Adapter<HomePage_Brand_Adapter.ViewHolder> {
    private Context mcontext;
    ArrayList<BrandsItem> brandsItems;

    public HomePage_Brand_Adapter(Context mcontext, ArrayList<BrandsItem> brandsItems) {
        this.mcontext = mcontext;
        this.brandsItems = brandsItems;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_newcar_makerlist, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The item is captured at bind time, so the click listener set below always sends the mkid
        // of the item most recently bound to this holder. A recycled row never reports the brand
        // it showed earlier.
        BrandsItem item = brandsItems.get(position);
        Glide.with(mcontext).load(item.icon).into(holder.imageView);
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mcontext, NewCar_Tablayout_Activity_static.class);
            // The tab position is put as a String extra, not an int, so it is stored under the
            // String type in the intent.
            intent.putExtra("tab_position", "0");
            intent.putExtra("brand_selected", item.mkid);
            mcontext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return brandsItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageview1);
        }
    }
}
