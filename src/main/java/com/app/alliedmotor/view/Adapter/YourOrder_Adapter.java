/*
 * Lists order cards showing the ticket number, date, status, a multi-line list of cars and
 * remarks. The card whose ticket id equals the ticketid given to the constructor gets the light
 * background; all others are white. Each bind rebuilds the car text from the item's cars, so
 * nothing is cached between rows.
 */
package com.app.alliedmotor.view.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.alliedmotor.R;
import com.app.alliedmotor.model.MyOrderLatest.OrderDataItem;
import com.app.alliedmotor.utility.widgets.CustomTextViewRegular;
import com.app.alliedmotor.utility.widgets.CustomTextViewSemiBold;

import java.util.ArrayList;

/**
 * The user's quote requests (orders): ticket, date, status, cars and remarks. The order of
 * ticketid (from a notification) is highlighted.
 */
public class YourOrder_Adapter extends RecyclerView.Adapter<YourOrder_Adapter.ViewHolder> {
    Context mcontext;
    ArrayList<OrderDataItem> orderDataItems;
    /**
     * May be null or empty. equals then matches no order, so no card is highlighted.
     */
    String ticketid;

    public YourOrder_Adapter(Context mcontext, ArrayList<OrderDataItem> orderDataItems, String ticketid) {
        this.mcontext = mcontext;
        this.orderDataItems = orderDataItems;
        this.ticketid = ticketid;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_yourorder, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OrderDataItem item = orderDataItems.get(position);
        holder.tv_ticketid.setText("Ticket #" + item.getTicketId());
        holder.tv_orderdate.setText(item.enqCrtdate);
        holder.tv_orderstatus.setText(item.orderStatus);
        StringBuilder cars = new StringBuilder();
        if (item.cars != null) {
            for (OrderDataItem.CarsItem car : item.cars) {
                // A newline is added only before the second and later cars, so there is no
                // trailing or leading break. For example, quantity 2, title T and year Y give "2 x
                // T Y".
                cars.append(cars.length() == 0 ? "" : "\n").append(car.quantity).append(" x ").append(car.carTitle).append(" ").append(car.modelYear);
            }
        }
        // When cars is null or empty, the builder stays empty and the car text is cleared rather
        // than left from a recycled row.
        holder.tv_carlist.setText(cars.toString());
        holder.tv_remarks.setText(item.remarks);
        // The colour is set on every bind, both highlighted and plain. A recycled card therefore
        // never keeps another order's highlight.
        holder.cv_order.setCardBackgroundColor(ContextCompat.getColor(mcontext,
                item.getTicketId().equals(ticketid) ? R.color.bg_light : R.color.white));
    }

    @Override
    public int getItemCount() {
        return orderDataItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CardView cv_order;
        CustomTextViewSemiBold tv_ticketid, tv_orderstatus;
        CustomTextViewRegular tv_orderdate, tv_carlist, tv_remarks;

        public ViewHolder(View itemView) {
            super(itemView);
            cv_order = itemView.findViewById(R.id.cv_order);
            tv_ticketid = itemView.findViewById(R.id.tv_ticketid);
            tv_orderstatus = itemView.findViewById(R.id.tv_orderstatus);
            tv_orderdate = itemView.findViewById(R.id.tv_orderdate);
            tv_carlist = itemView.findViewById(R.id.tv_carlist);
            tv_remarks = itemView.findViewById(R.id.tv_remarks);
        }
    }
}
