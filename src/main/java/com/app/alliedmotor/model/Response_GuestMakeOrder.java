/*
 * Holds a guest order result as three public strings: status, message and longMessage.
 */
package com.app.alliedmotor.model;

public class Response_GuestMakeOrder {
    public String status, message, longMessage;
}
