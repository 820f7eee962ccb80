/*
 * Wraps the login call: the constructor builds the userLogin request from url and body and hands
 * it to WebServiceData.enqueue, with onloginsuccessSuccess as the handler. Creating the object is
 * the whole use.
 */
package com.app.alliedmotor.model.Login12;

import com.app.alliedmotor.utility.ResponseInterface;
import com.app.alliedmotor.utility.WebServiceData;

import java.util.HashMap;

/** Sends the request when constructed; the parsed response goes to the callback. */
public class Service_LoginDetail {

    public Service_LoginDetail(String url, HashMap<String, String> body, ResponseInterface.LoginInterface callback) {
        WebServiceData.enqueue(WebServiceData.getRequest().userLogin(url, body), callback::onloginsuccessSuccess);
    }
}
