/*
 * Privacy-policy reply that is only a list of entries, each holding its post content as one
 * string.
 */
package com.app.alliedmotor.model.Privacy_Policy;

import java.util.ArrayList;

public class PrivacyPolicy_Response {
    private ArrayList<DataItem> data;

    public ArrayList<DataItem> getData() { return data; }

    public static class DataItem {
        private String post_content;

        public String getPost_content() { return post_content; }
    }
}
