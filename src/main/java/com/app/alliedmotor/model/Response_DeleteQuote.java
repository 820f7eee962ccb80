/*
 * Holds a delete-quote result as three public strings: status, message and longMessage.
 */
package com.app.alliedmotor.model;

public class Response_DeleteQuote {
    public String status, message, longMessage;
}
