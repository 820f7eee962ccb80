/*
 * Shows a row of car make tiles and keeps one highlighted: either the tile matching a preselected
 * make id or the last tapped position. A tap reports the make to the ILuxuryCarMakelist listener.
 * It then writes the make id and an "All" filter into static fields on LuxuryCar_Fragment1_sample
 * and rebinds every row so that only the new tile is blue.
 */
package com.app.alliedmotor.view.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.alliedmotor.R;
import com.app.alliedmotor.model.LuxuryCar.MakeListItem;
import com.app.alliedmotor.view.Fragment.LuxuryCar_Fragment1_sample;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class LuxuryCar_MakerList_Adapter extends RecyclerView.Adapter<LuxuryCar_MakerList_Adapter.ViewHolder> {

    private Context mcontext;
    ArrayList<MakeListItem> makeListItems = new ArrayList<>();
    String imageurl;
    /**
     * Starts at 0, so with no preselected make the first tile is highlighted.
     */
    int curr_position = 0;
    ILuxuryCarMakelist listener;
    /**
     * Null or empty means no preselection; the constructor value rules the highlight until the
     * first tap clears it.
     */
    String makeid = "";

    public LuxuryCar_MakerList_Adapter(Context mcontext, ArrayList<MakeListItem> makeListItems, ILuxuryCarMakelist listener, String makeid) {
        this.mcontext = mcontext;
        this.makeListItems = makeListItems;
        this.listener = listener;
        this.makeid = makeid;
    }

    @NonNull
    @Override
    public LuxuryCar_MakerList_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_newcar_makerlist, parent, false);


        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull LuxuryCar_MakerList_Adapter.ViewHolder holder, final int position) {
        imageurl = makeListItems.get(position).getIcon();
        // The "All Cars" entry uses a bundled drawable sized to 80 by 80 instead of a downloaded
        // icon, and requestLayout applies the new size.
        if (makeListItems.get(position).getMakename().equals("All Cars")) {
            holder.imageView.setImageResource(R.drawable.all_car);
            holder.imageView.getLayoutParams().height = 80;
            holder.imageView.getLayoutParams().width = 80;
            holder.imageView.requestLayout();
        } else {
            Picasso.get().load(imageurl).into(holder.imageView);
        }

        // A preselected make id takes precedence over the last tapped position
        if (makeid != null && !makeid.isEmpty()) {

            // A tap clears makeid, so the highlight then follows curr_position.
            if (makeid.equals(makeListItems.get(position).getMkid())) {
                holder.cardview.setBackgroundResource(R.drawable.cardview_round_plain_blue);
            } else {
                holder.cardview.setBackgroundResource(R.drawable.cardview_round_plain_white);
            }
        } else {
            // Example: with makeid empty and curr_position 0, row 0 is blue and all other rows are
            // white.
            if (curr_position == position) {
                holder.cardview.setBackgroundResource(R.drawable.cardview_round_plain_blue);
            } else {
                holder.cardview.setBackgroundResource(R.drawable.cardview_round_plain_white);
            }
        }


        holder.cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is told first. Then the highlight moves to this make and the
                // fragment's static defaults are set to this make, with the filter reset to "All".
                listener.BrandSelected(makeListItems.get(position), position);
                makeid = "";
                curr_position = position;
                LuxuryCar_Fragment1_sample.defaultdata_luxury = makeListItems.get(position).getMkid();
                LuxuryCar_Fragment1_sample.defaultfilter_luxury = "All";

                // A full refresh is needed because the old highlighted row must turn white as well
                // as the new one turning blue. For example, with a preselected id "12" on row 3, a
                // tap on row 5 leaves only row 5 blue.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return makeListItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        public ImageView imageView;
        CardView cardview;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);


            imageView = itemView.findViewById(R.id.imageview1);
            cardview = itemView.findViewById(R.id.ll_imagecontainr);


        }
    }

    /**
     * Implemented by the owner to react to a tapped make; it receives the item and its adapter
     * position.
     */
    public interface ILuxuryCarMakelist {
        void BrandSelected(MakeListItem makeListItem, int position);
    }

}
