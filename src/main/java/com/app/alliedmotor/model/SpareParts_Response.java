/*
 * Holds the parsed spare parts result as a public status and long_message.
 */
package com.app.alliedmotor.model;

public class SpareParts_Response {
    public String status, long_message;
}
