/*
 * Wraps order creation: unlike the url-based calls it sends a header map along with the body,
 * handing createOrder(headers, body) to WebServiceData.enqueue with onOrdercreationSuccess as the
 * handler.
 */
package com.app.alliedmotor.model.Login12;

import com.app.alliedmotor.utility.ResponseInterface;
import com.app.alliedmotor.utility.WebServiceData;

import java.util.HashMap;

/** Sends the request when constructed; the parsed response goes to the callback. */
public class Service_createOrder {

    public Service_createOrder(HashMap<String, String> headers, HashMap<String, String> body, ResponseInterface.ordercreationInterface callback) {
        WebServiceData.enqueue(WebServiceData.getRequest().createOrder(headers, body), callback::onOrdercreationSuccess);
    }
}
