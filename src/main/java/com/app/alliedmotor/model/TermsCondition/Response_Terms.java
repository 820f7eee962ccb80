/*
 * Holds terms and conditions data as a list of entries, with no status field.
 */
package com.app.alliedmotor.model.TermsCondition;

import java.util.ArrayList;

public class Response_Terms {
    private ArrayList<Terms_Data> data;

    public ArrayList<Terms_Data> getData() { return data; }
}
