/*
 * One FAQ entry holding its post content as a single string.
 */
package com.app.alliedmotor.model.FAQ_Page;

public class Faq_Data {
    private String post_content;

    public String getPost_content() { return post_content; }
}
