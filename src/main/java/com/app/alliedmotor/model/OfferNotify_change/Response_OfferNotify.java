/*
 * Offer-notification change reply with public status and message strings.
 */
package com.app.alliedmotor.model.OfferNotify_change;

public class Response_OfferNotify {
    public String status, message;
}
