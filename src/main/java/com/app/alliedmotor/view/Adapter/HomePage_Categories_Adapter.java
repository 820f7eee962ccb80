/*
 * Shows one tile per CategoriesItem, with an image loaded by Glide and the item's title as text. A
 * tap starts NewCar_Tablayout_Activity_static with the item's own tabPosition string as
 * tab_position. The adapter holds no state beyond the context and the list it was given.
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
import com.app.alliedmotor.model.HomePage.CategoriesItem;
import com.app.alliedmotor.utility.widgets.CustomRegularTextview;
import com.app.alliedmotor.view.Activity.NewCar_Tablayout_Activity_static;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Category tiles. A tap opens the car tabs on the category's page ("0" new .. "3" pre-owned).
 */
public class HomePage_Categories_Adapter extends RecyclerView.Adapter<HomePage_Categories_Adapter.ViewHolder> {
    private Context mcontext;
    ArrayList<CategoriesItem> categoriesItems;

    public HomePage_Categories_Adapter(Context mcontext, ArrayList<CategoriesItem> categoriesItems) {
        this.mcontext = mcontext;
        this.categoriesItems = categoriesItems;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_homepage_categories, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CategoriesItem item = categoriesItems.get(position);
        // The image and title are set on every bind. A recycled tile therefore never keeps the
        // picture or text of the category it showed before.
        Glide.with(mcontext).load(item.image).into(holder.imageView);
        holder.tv_title.setText(item.title);
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mcontext, NewCar_Tablayout_Activity_static.class);
            // tabPosition is passed through unchanged, and no brand_selected extra is added.
            // Unlike the brand logos, a category tap carries only the page to open.
            intent.putExtra("tab_position", item.tabPosition);
            mcontext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return categoriesItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        CustomRegularTextview tv_title;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageview1);
            // Both views are looked up once per holder, when it is created, not on every bind.
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }
}
