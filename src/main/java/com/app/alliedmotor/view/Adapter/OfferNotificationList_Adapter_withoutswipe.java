/*
 * Lists offer notifications like OfferNotificationList_Adapter, but on a row layout whose holder
 * has no swipe layout and no delete card. Tapping a card is the only action. It reports the post
 * id through IOfferNotify and then opens OfferPage_Activity with the offer's fields as
 * string-keyed extras.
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
import com.app.alliedmotor.utility.widgets.CustomRegularTextview;
import com.app.alliedmotor.utility.widgets.CustomTextViewBold;
import com.app.alliedmotor.utility.widgets.CustomTextViewRegular;
import com.app.alliedmotor.view.Activity.OfferPage_Activity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class OfferNotificationList_Adapter_withoutswipe extends RecyclerView.Adapter<OfferNotificationList_Adapter_withoutswipe.ViewHolder> {
    private Context mcontext;
    ArrayList<Offer_Notification_List> dataItems = new ArrayList<>();
    /**
     * Scratch field overwritten on every bind. It holds only the created time of the row bound
     * last.
     */
    String dateStr = "";


    public OfferNotificationList_Adapter_withoutswipe(Context mcontext, ArrayList<Offer_Notification_List> dataItems, IOfferNotify listener) {
        this.mcontext = mcontext;
        this.dataItems = dataItems;
        this.listener = listener;
    }

    @Override
    public OfferNotificationList_Adapter_withoutswipe.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_notification_new_offer_constraint_withoutswipe, parent, false);
        OfferNotificationList_Adapter_withoutswipe.ViewHolder vh = new OfferNotificationList_Adapter_withoutswipe.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(OfferNotificationList_Adapter_withoutswipe.ViewHolder holder, final int position) {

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
                // The selection is reported first, before the offer page is started.
                listener.OfferNotifiy_Selected(dataItems.get(position).getPost_id());
                Intent intent = new Intent(mcontext, OfferPage_Activity.class);
                // The offer page can read each value only under the exact key written here.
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

    }

    @Override
    public int getItemCount() {
        return dataItems.size();
    }

    /**
     * Holds only the views this row binds. findViewById returns null for any id the layout lacks.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        CardView rl_selected_data;
        CustomTextViewBold tv_title;
        CustomRegularTextview tv_date;
        CustomTextViewRegular tv_descrption;
        CustomTextViewBold tv_ticketno;
        CardView cv_cartindicator;


        public ViewHolder(View itemView) {
            super(itemView);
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
     * Implemented by the host. The post id is passed to OfferNotifiy_Selected on each card tap.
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
