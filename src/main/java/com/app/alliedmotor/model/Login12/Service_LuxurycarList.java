/*
 * Wraps the luxury-car list call: the constructor builds luxuryCarDetails from url and body and
 * hands it to WebServiceData.enqueue with onLuxuryCarListSuccess as the handler. Creating the
 * object is the whole use.
 */
package com.app.alliedmotor.model.Login12;

import com.app.alliedmotor.utility.ResponseInterface;
import com.app.alliedmotor.utility.WebServiceData;

import java.util.HashMap;

/** Sends the request when constructed; the parsed response goes to the callback. */
public class Service_LuxurycarList {

    public Service_LuxurycarList(String url, HashMap<String, String> body, ResponseInterface.LuxuryCarListInterface callback) {
        WebServiceData.enqueue(WebServiceData.getRequest().luxuryCarDetails(url, body), callback::onLuxuryCarListSuccess);
    }
}
