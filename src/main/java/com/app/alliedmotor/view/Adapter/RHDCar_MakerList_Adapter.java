/*
 * Shows the RHD make cards and highlights one of them. An entry named "All Cars" uses a bundled
 * drawable; every other entry loads its icon with Picasso. Which card is blue comes from two
 * fields: a non-empty makeid wins, otherwise curr_position does. A tap calls the listener, clears
 * makeid, records the tapped position, writes the make id and an "All" filter into static fields
 * of RHDCar_Fragment, and redraws every card.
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
import com.app.alliedmotor.model.RHDCar.MakeListItem;
import com.app.alliedmotor.view.Fragment.RHDCar_Fragment;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The RHD make cards, as LuxuryCar_MakerList_Adapter: a non-empty makeid decides the highlighted
 * card, otherwise the last tapped position does.
 */
public class RHDCar_MakerList_Adapter extends RecyclerView.Adapter<RHDCar_MakerList_Adapter.ViewHolder> {

    private Context mcontext;
    ArrayList<MakeListItem> makeListItems = new ArrayList<>();
    /**
     * Starts at 0, so the first card is highlighted whenever no make id was passed in.
     */
    int curr_position = 0;
    IRHDCarMakelist listener;
    /**
     * Cleared on the first tap. From then on only curr_position decides the highlight.
     */
    String makeid = "";

    public RHDCar_MakerList_Adapter(Context mcontext, ArrayList<MakeListItem> makeListItems, IRHDCarMakelist listener, String makeid) {
        this.mcontext = mcontext;
        this.makeListItems = makeListItems;
        this.listener = listener;
        this.makeid = makeid;
    }

    @NonNull
    @Override
    public RHDCar_MakerList_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_newcar_makerlist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RHDCar_MakerList_Adapter.ViewHolder holder, final int position) {
        // The "All Cars" entry is recognised by its exact display name, not by an id.
        if (makeListItems.get(position).getMakename().equals("All Cars")) {
            holder.imageView.setImageResource(R.drawable.all_car);
            // The size is fixed to 80 by 80, in pixels, because layout params are pixel values.
            // requestLayout makes the change take effect.
            holder.imageView.getLayoutParams().height = 80;
            holder.imageView.getLayoutParams().width = 80;
            holder.imageView.requestLayout();
        } else {
            Picasso.get().load(makeListItems.get(position).getIcon()).into(holder.imageView);
        }

        // A null or empty makeid falls back to the position test. For example, with makeid "7",
        // only the card whose mkid equals "7" turns blue, whatever curr_position holds.
        boolean selected = makeid != null && !makeid.isEmpty()
                ? makeid.equals(makeListItems.get(position).getMkid()) : curr_position == position;
        holder.cardview.setBackgroundResource(selected ? R.drawable.cardview_round_plain_blue : R.drawable.cardview_round_plain_white);

        holder.cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before the fields below change, so during the callback the
                // adapter still holds the previous selection.
                listener.BrandSelected(makeListItems.get(position), position);
                makeid = "";
                curr_position = position;
                // Static fields shared with RHDCar_Fragment. A tap also resets its RHD filter to
                // "All".
                RHDCar_Fragment.defaultdata = makeListItems.get(position).getMkid();
                RHDCar_Fragment.defaultfilter_rhd = "All";
                // Every card is redrawn so that the old highlight turns white and the tapped card
                // turns blue.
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

    public interface IRHDCarMakelist {
        void BrandSelected(MakeListItem makeListItem, int position);
    }
}
