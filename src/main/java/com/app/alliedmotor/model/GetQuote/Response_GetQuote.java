/*
 * Quote-list reply: a status, a response code held as a string, and a Data block whose quoteData
 * list holds the QuoteDataItem lines.
 */
package com.app.alliedmotor.model.GetQuote;

import java.util.ArrayList;

public class Response_GetQuote {
    private String status, responseCode;
    private Data data;

    public String getStatus() { return status; }
    public String getResponseCode() { return responseCode; }
    public Data getData() { return data; }

    public static class Data {
        private ArrayList<QuoteDataItem> quoteData;

        public ArrayList<QuoteDataItem> getQuoteData() { return quoteData; }
    }
}
