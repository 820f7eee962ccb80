/*
 * Wraps the new-car list call: the constructor builds newCarDetails from url and body and hands it
 * to WebServiceData.enqueue with onNewCarListSuccess as the handler. Creating the object is the
 * whole use.
 */
package com.app.alliedmotor.model.Login12;

import com.app.alliedmotor.utility.ResponseInterface;
import com.app.alliedmotor.utility.WebServiceData;

import java.util.HashMap;

/** Sends the request when constructed; the parsed response goes to the callback. */
public class Service_NewcarList {

    public Service_NewcarList(String url, HashMap<String, String> body, ResponseInterface.NewCarListInterface callback) {
        WebServiceData.enqueue(WebServiceData.getRequest().newCarDetails(url, body), callback::onNewCarListSuccess);
    }
}
