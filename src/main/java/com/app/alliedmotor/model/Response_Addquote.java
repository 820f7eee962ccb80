/*
 * Holds an add-quote result as a single public status field.
 */
package com.app.alliedmotor.model;

public class Response_Addquote {
    public String status;
}
