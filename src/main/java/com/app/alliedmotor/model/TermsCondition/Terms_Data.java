/*
 * Holds one terms entry, whose post_content string is passed on as it was received.
 */
package com.app.alliedmotor.model.TermsCondition;

public class Terms_Data {
    private String post_content;

    public String getPost_content() { return post_content; }
}
