/*
 * Lists offer notifications with a title, a reformatted date, a short description and an unread
 * marker. Tapping a card reports the post id to the IOfferNotify listener and then opens
 * OfferPage_Activity with the offer's fields as string-keyed extras. Tapping the rl_cv1 card only
 * reports the post id for deletion, so removing the row is left to the listener.
 */
package com.app.alliedmotor.view.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.alliedmotor.R;
import com.app.alliedmotor.model.Response_NotificationList.Offer_Notification_List;
import com.app.alliedmotor.utility.SwipeReveal.SwipeRevealLayout;
import com.app.alliedmotor.utility.widgets.CustomRegularTextview;
import com.app.alliedmotor.utility.widgets.CustomTextViewBold;
import com.app.alliedmotor.utility.widgets.CustomTextViewRegular;
import com.app.alliedmotor.view.Activity.OfferPage_Activity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class OfferNotificationList_Adapter extends RecyclerView.Adapter<OfferNotificationList_Adapter.ViewHolder> {
    private Context mcontext;
    ArrayList<Offer_Notification_List> dataItems = new ArrayList<>();
    /**
     * Scratch field overwritten on every bind. It holds only the created time of the row bound
     * last.
     */
    String dateStr = "";


    public OfferNotificationList_Adapter(Context mcontext, ArrayList<Offer_Notification_List> dataItems, IOfferNotify listener) {
        this.mcontext = mcontext;
        this.dataItems = dataItems;
        this.listener = listener;
    }

    @Override
    public OfferNotificationList_Adapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_notification_new_offer_constraint, parent, false);
        OfferNotificationList_Adapter.ViewHolder vh = new OfferNotificationList_Adapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(OfferNotificationList_Adapter.ViewHolder holder, final int position) {

        holder.tv_title.setText(dataItems.get(position).getPost_title());
        dateStr = dataItems.get(position).getCreated_time();
        // Only the date prefix is read, so "2021-03-05 10:20:30" shows as "05 Mar 2021" in an
        // English default locale. A value that fails to parse shows as empty.
        String formattedDate = convertStringDateToAnotherStringDate(dateStr, "yyyy-MM-dd ", "dd MMM yyyy");
        holder.tv_date.setText(formattedDate);
        holder.tv_descrption.setText(dataItems.get(position).getShort_description());

        // Only "0" hides the unread marker and only "1" shows it. Any other value leaves this
        // holder's marker unchanged.
        if (dataItems.get(position).getIs_unread().equals("0")) {
            holder.cv_cartindicator.setVisibility(View.GONE);

        } else if (dataItems.get(position).getIs_unread().equals("1")) {
            holder.cv_cartindicator.setVisibility(View.VISIBLE);


        }

        holder.rl_selected_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
// The listener hears of the selection before the offer page is started.
listener.OfferNotifiy_Selected(dataItems.get(position).getPost_id());
                Intent intent = new Intent(mcontext, OfferPage_Activity.class);
                // Each value travels under a fixed key, and the offer page can read it only under
                // that exact name.
                intent.putExtra("postid",dataItems.get(position).getPost_id());
                intent.putExtra("posttitle",dataItems.get(position).getPost_title());
                // The "imageurl" extra carries the value returned by get_thumbnail_id.
                intent.putExtra("imageurl", dataItems.get(position).get_thumbnail_id());
                intent.putExtra("buttontext", dataItems.get(position).getButton_text());
                intent.putExtra("buttonurl", dataItems.get(position).getButton_url());
                intent.putExtra("enablebutton",dataItems.get(position).getEnnable_button());
                intent.putExtra("postcontent",dataItems.get(position).getPost_content());
                intent.putExtra("shortdesc",dataItems.get(position).getShort_description());

                mcontext.startActivity(intent);
            }
        });


        holder.rl_cv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the post id is reported; the adapter's list is not touched.
                listener.NotificationOffer_delete(dataItems.get(position).getPost_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataItems.size();
    }

    /**
     * findViewById returns null for any id the row layout lacks, and the bind code would then fail
     * on that field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        SwipeRevealLayout cardview_swipe;
        CardView rl_selected_data;
        CustomRegularTextview tv_deletenotification;
        CustomTextViewBold tv_title;
        CustomRegularTextview tv_date;
        CustomTextViewRegular tv_descrption;
        CustomTextViewBold tv_ticketno;
        CardView rl_cv1;
        CardView cv_cartindicator;


        public ViewHolder(View itemView) {
            super(itemView);
            this.cardview_swipe = itemView.findViewById(R.id.cardview_swipe);
            this.rl_cv1 = itemView.findViewById(R.id.rl_cv1);
            this.tv_deletenotification = itemView.findViewById(R.id.tv_deletenotification);
            this.cv_cartindicator = itemView.findViewById(R.id.cv_cartindicator);
            this.tv_title = itemView.findViewById(R.id.tv_title);
            this.tv_date = itemView.findViewById(R.id.tv_date);
            this.tv_descrption = itemView.findViewById(R.id.tv_descrption);
            this.tv_ticketno = itemView.findViewById(R.id.tv_ticketno);
            this.rl_selected_data = itemView.findViewById(R.id.rl_selected_data);
        }
    }

    IOfferNotify listener;

    /**
     * Implemented by the host to handle a tapped offer and a delete request. Both calls pass the
     * post id.
     */
    public interface IOfferNotify {
        void OfferNotifiy_Selected(String notifyid);

        void NotificationOffer_delete(String notifyid);
    }

    /**
     * Parses with the first pattern and formats with the second in the default locale. It returns
     * an empty string when a ParseException is caught.
     */
    public String convertStringDateToAnotherStringDate(String stringdate, String stringdateformat, String returndateformat) {
        Date date;
        String stringRepresentation = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(stringdateformat);

            date = sdf.parse(stringdate);

            sdf = new SimpleDateFormat(returndateformat);
            stringRepresentation = sdf.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return stringRepresentation;
    }


}
