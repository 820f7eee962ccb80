/*
 * Lists general notifications, each with a title, a reformatted date, a body, an optional ticket
 * number and an unread marker. A tap on a card first reports the notification id to the INotify
 * listener. It then starts MyProfile_Activity for href "profile", or the home activity with tab
 * extras for "user-creation" and "enquires"; any other href only notifies. A tap on the rl_cv1
 * card only reports the id for deletion. The list itself is never changed here.
 */
package com.app.alliedmotor.view.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.alliedmotor.R;
import com.app.alliedmotor.model.Response_NotificationList.NotificationListItem_folder;
import com.app.alliedmotor.utility.SwipeReveal.SwipeRevealLayout;
import com.app.alliedmotor.utility.widgets.CustomRegularTextview;
import com.app.alliedmotor.utility.widgets.CustomTextViewBold;
import com.app.alliedmotor.utility.widgets.CustomTextViewRegular;
import com.app.alliedmotor.view.Activity.HomeActivity_searchimage_BottomButton;
import com.app.alliedmotor.view.Activity.MyProfile_Activity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class NotificationList_Adapter extends RecyclerView.Adapter<NotificationList_Adapter.ViewHolder> {
    private Context mcontext;
    ArrayList<NotificationListItem_folder> dataItems = new ArrayList<>();
    /**
     * Scratch field overwritten on every bind. It holds only the created time of the row bound
     * last.
     */
    String dateStr = "";


    public NotificationList_Adapter(Context mcontext, ArrayList<NotificationListItem_folder> dataItems, INotify listener) {
        this.mcontext = mcontext;
        this.dataItems = dataItems;
        this.listener = listener;
    }

    @Override
    public NotificationList_Adapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_notification_new_constraint, parent, false);
        NotificationList_Adapter.ViewHolder vh = new NotificationList_Adapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(NotificationList_Adapter.ViewHolder holder, final int position) {
        // String.valueOf turns a null ticket id into the text "null", which the check below treats
        // as having no ticket.
        final String ticketid=String.valueOf(dataItems.get(position).getTicketId());

        holder.tv_title.setText(dataItems.get(position).getTitleHtml());
        dateStr=dataItems.get(position).getCreatedTime();
        // The pattern reads only the date prefix. For example, "2021-03-05 10:20:30" becomes "05
        // Mar 2021" in an English default locale. A value that fails to parse shows as an empty
        // date.
        String formattedDate = convertStringDateToAnotherStringDate(dateStr, "yyyy-MM-dd ", "dd MMM yyyy");
        holder.tv_date.setText(formattedDate);
        holder.tv_descrption.setText(dataItems.get(position).getBodyHtml());

        if (ticketid.equals("null") || ticketid.equals(null)||ticketid == null||ticketid.equals("")) {
            holder.tv_ticketno.setVisibility(View.GONE);
            // Without a ticket number the date aligns to the start of its view; with one, it
            // aligns to the end.
            holder.tv_date.setGravity(Gravity.START);
        }else
        {
            holder.tv_ticketno.setVisibility(View.VISIBLE);
            holder.tv_date.setGravity(Gravity.END);
            holder.tv_ticketno.setText("Ticket no:"+dataItems.get(position).getTicketId());
        }
        // Only "0" hides the unread marker and only "1" shows it. Any other value leaves the
        // marker as it was on this holder.
        if (dataItems.get(position).getIsUnread().equals("0")) {
            holder.cv_cartindicator.setVisibility(View.GONE);

        } else if (dataItems.get(position).getIsUnread().equals("1"))
        {
            holder.cv_cartindicator.setVisibility(View.VISIBLE);


        }

                      holder.rl_selected_data.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The selection is reported on every tap, before any of the navigation
                            // below.
                            listener.Notifiy_Selected(dataItems.get(position).getId());

                            if (dataItems.get(position).getHref().equals("profile")) {
                                Intent intent = new Intent(mcontext, MyProfile_Activity.class);
                                // With FLAG_ACTIVITY_CLEAR_TOP, if the target already runs in this
                                // task, the activities above it are closed instead of a new copy
                                // being stacked on top.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                mcontext.startActivity(intent);
                            } else  if (dataItems.get(position).getHref().equals("user-creation")){
                                Intent intent = new Intent(mcontext, HomeActivity_searchimage_BottomButton.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("tabposition", "useraccount");
                                mcontext.startActivity(intent);
                            } else  if (dataItems.get(position).getHref().equals("enquires")){
                                Intent intent = new Intent(mcontext, HomeActivity_searchimage_BottomButton.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("tabposition", "cart");
                                // Every extra here is a String, including "2" and the ticket id,
                                // so they arrive as String extras.
                                intent.putExtra("position_tabs", "2");
                                // This is the text built at the start of the bind, so it may be
                                // "null" or empty.
                                intent.putExtra("ticketid", ticketid);
                                mcontext.startActivity(intent);
                            }
                        }
                    });
        holder.rl_cv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.General_NotifyDelete(dataItems.get(position).getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataItems.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so binding does not search the view tree
     * each time.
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
            this.rl_cv1 = itemView.findViewById(R.id.rl_cv1);
            this.cardview_swipe = itemView.findViewById(R.id.cardview_swipe);
                this.tv_deletenotification = itemView.findViewById(R.id.tv_deletenotification);
            this.cv_cartindicator = itemView.findViewById(R.id.cv_cartindicator);
            this.tv_title = itemView.findViewById(R.id.tv_title);
            this.tv_date = itemView.findViewById(R.id.tv_date);
            this.tv_descrption = itemView.findViewById(R.id.tv_descrption);
            this.tv_ticketno = itemView.findViewById(R.id.tv_ticketno);
            this.rl_selected_data = itemView.findViewById(R.id.rl_selected_data);
        }
    }

    INotify listener;

    /**
     * Implemented by the host to handle a tapped notification and a delete request. Both calls
     * pass the notification id.
     */
    public interface INotify {
        void Notifiy_Selected(String notifyid);
        void General_NotifyDelete(String notifyid);
    }

    /**
     * Parses stringdate with the first pattern and formats the result with the second, both in the
     * default locale. parse reads from the start of the text and may stop before its end. Only
     * ParseException is caught; it is printed and an empty string is returned.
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
