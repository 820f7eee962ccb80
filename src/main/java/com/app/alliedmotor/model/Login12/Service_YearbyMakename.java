/*
 * Wraps the model-year lookup: the constructor builds modelYearByMakeModel from url and body and
 * hands it to WebServiceData.enqueue with onYearByMakeSuccess as the handler. Creating the object
 * is the whole use.
 */
package com.app.alliedmotor.model.Login12;

import com.app.alliedmotor.utility.ResponseInterface;
import com.app.alliedmotor.utility.WebServiceData;

import java.util.HashMap;

/** Sends the request when constructed; the parsed response goes to the callback. */
public class Service_YearbyMakename {

    public Service_YearbyMakename(String url, HashMap<String, String> body, ResponseInterface.YearByMakeInterface callback) {
        WebServiceData.enqueue(WebServiceData.getRequest().modelYearByMakeModel(url, body), callback::onYearByMakeSuccess);
    }
}
