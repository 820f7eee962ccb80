/*
 * Shows car makes as icon cards in a RecyclerView and marks the selected make with a blue card
 * background. Until the first tap, the highlight follows the make id passed to the constructor.
 * After a tap, it follows the tapped position. A tap reports the make to the INewCarMakelist
 * listener and writes its make id, plus the filter value "All", into static fields of
 * NewCarFragment. It then rebinds every row so the highlight moves.
 */
package com.app.alliedmotor.view.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.alliedmotor.R;
import com.app.alliedmotor.model.NewCar.MakeListItem;
import com.app.alliedmotor.view.Fragment.NewCarFragment;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class NewCar_MakerList_Adapter extends  RecyclerView.Adapter<NewCar_MakerList_Adapter.ViewHolder> {
    private Context mcontext;
      ArrayList<MakeListItem> makeListItems;
    String imageurl;
    /**
     * Position highlighted when no make id is preselected. It starts at 0, so the first card is
     * blue by default.
     */
    int curr_position=0;
    /**
     * Make id to highlight on first display. The first tap sets it to empty, and nothing in this
     * adapter sets it again.
     */
    String makeid="";
    public NewCar_MakerList_Adapter(Context mcontext, ArrayList<MakeListItem> makeListItems, INewCarMakelist listener,String makeid) {
        this.mcontext = mcontext;
        this.makeListItems = makeListItems;
        this.listener = listener;
        this.makeid=makeid;
    }

    @Override
    public NewCar_MakerList_Adapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_newcar_makerlist, parent, false);
        NewCar_MakerList_Adapter.ViewHolder vh = new NewCar_MakerList_Adapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(NewCar_MakerList_Adapter.ViewHolder holder, final int position) {
        imageurl = makeListItems.get(position).getIcon();
        // The "All Cars" entry is matched by its exact make name and uses a bundled drawable
        // instead of a remote icon.
        if (makeListItems.get(position).getMakename().equals("All Cars")) {
            holder.imageView.setImageResource(R.drawable.all_car);
            // These layout param sizes are in pixels, not dp. requestLayout is what makes the new
            // size apply to a view that is already laid out.
            holder.imageView.getLayoutParams().height = 80;
            holder.imageView.getLayoutParams().width = 80;
            holder.imageView.requestLayout();
        } else {
            Picasso.get().load(imageurl).into(holder.imageView);
        }
        // A preselected make id takes precedence over the last clicked position
        if (makeid!=null&&!makeid.isEmpty())
        {
            if (makeid.equals(makeListItems.get(position).getMkid()))
            {
                holder.cardview.setBackgroundResource(R.drawable.cardview_round_plain_blue);
            }else {
                holder.cardview.setBackgroundResource(R.drawable.cardview_round_plain_white);
            }
        }else {
            // Example: with makeid empty and curr_position set to 3 by a tap, row 3 binds blue and
            // every other row binds white.
            if (curr_position == position) {
                holder.cardview.setBackgroundResource(R.drawable.cardview_round_plain_blue);
            } else {

                holder.cardview.setBackgroundResource(R.drawable.cardview_round_plain_white);

            }
        }


        holder.cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onBrandSelected(makeListItems.get(position),position);
                // Clearing makeid lets curr_position move the highlight to the tapped make.
                makeid="";
                curr_position=position;

                // These fields are static, so the values are shared through the NewCarFragment
                // class rather than held by this adapter.
                NewCarFragment.defaultdata_newcar=makeListItems.get(position).getMkid();
                NewCarFragment.defaultfilter_newcar="All";
                // A full rebind is needed because both the previously blue card and the tapped
                // card must change background.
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


        public ViewHolder(View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.imageview1);
            this.cardview = itemView.findViewById(R.id.ll_imagecontainr);



        }
    }
    INewCarMakelist listener;
    /**
     * Supplied by the hosting screen to learn which make was tapped and at which position.
     */
    public interface INewCarMakelist {
        void onBrandSelected(MakeListItem items,int position_selected);
    }
}
