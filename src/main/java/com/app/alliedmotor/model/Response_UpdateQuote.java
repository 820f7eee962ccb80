/*
 * Holds an update-quote result as three public strings: status, message and longMessage.
 */
package com.app.alliedmotor.model;

public class Response_UpdateQuote {
    public String status, message, longMessage;
}
