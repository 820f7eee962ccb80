/*
 * Wraps the spare-parts call: unlike its siblings it takes no url, only the body, and hands
 * spareParts(body) to WebServiceData.enqueue with onSparePartsSuccess as the handler.
 */
package com.app.alliedmotor.model.Login12;

import com.app.alliedmotor.utility.ResponseInterface;
import com.app.alliedmotor.utility.WebServiceData;

import java.util.HashMap;

/** Sends the request when constructed; the parsed response goes to the callback. */
public class Service_SpareParts {

    public Service_SpareParts(HashMap<String, String> body, ResponseInterface.SparePartsInterface callback) {
        WebServiceData.enqueue(WebServiceData.getRequest().spareParts(body), callback::onSparePartsSuccess);
    }
}
