/*
 * Wraps the RHD car list call: the constructor builds rhdCarDetails from url and body and hands it
 * to WebServiceData.enqueue with onRHDCarListSuccess as the handler. Creating the object is the
 * whole use.
 */
package com.app.alliedmotor.model.Login12;

import com.app.alliedmotor.utility.ResponseInterface;
import com.app.alliedmotor.utility.WebServiceData;

import java.util.HashMap;

/** Sends the request when constructed; the parsed response goes to the callback. */
public class Service_RHDcarList {

    public Service_RHDcarList(String url, HashMap<String, String> body, ResponseInterface.RHDCarListInterface callback) {
        WebServiceData.enqueue(WebServiceData.getRequest().rhdCarDetails(url, body), callback::onRHDCarListSuccess);
    }
}
