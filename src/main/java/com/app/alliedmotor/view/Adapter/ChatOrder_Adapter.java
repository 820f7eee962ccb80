/*
 * Reuses YourOrder_Adapter's order rows, passing an empty third argument, and replaces each row's
 * click action. A tap sends an ACTION_VIEW intent for a WhatsApp send link, built from the support
 * number stored in SharedPref and the row's ticket id.
 */
package com.app.alliedmotor.view.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.app.alliedmotor.model.MyOrderLatest.OrderDataItem;
import com.app.alliedmotor.utility.Constants;
import com.app.alliedmotor.utility.SharedPref;

import java.util.ArrayList;

/**
 * The order rows of the chat tab. A tap opens a WhatsApp chat with support about that ticket.
 */
public class ChatOrder_Adapter extends YourOrder_Adapter {

    public ChatOrder_Adapter(Context mcontext, ArrayList<OrderDataItem> orderDataItems) {
        super(mcontext, orderDataItems, "");
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The parent binds first, so the listener set here replaces any row click the parent
        // installs.
        super.onBindViewHolder(holder, position);
        String ticket = orderDataItems.get(position).getTicketId();
        // Uri.encode escapes the space and "#", so ticket 42 becomes text=Ticket%20%2342. An
        // unescaped "#" would start a URI fragment. The phone value is read from SharedPref on
        // each tap and inserted as stored.
        holder.itemView.setOnClickListener(v -> mcontext.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://api.whatsapp.com/send?phone=" + new SharedPref(mcontext).getString(Constants.tv_whatsapp_value)
                        + "&text=" + Uri.encode("Ticket #" + ticket)))));
    }
}
