/*
 * FAQ reply that is only a list of Faq_Data entries, with no status.
 */
package com.app.alliedmotor.model.FAQ_Page;

import java.util.ArrayList;

public class Response_Faq {
    private ArrayList<Faq_Data> data;

    public ArrayList<Faq_Data> getData() { return data; }
}
