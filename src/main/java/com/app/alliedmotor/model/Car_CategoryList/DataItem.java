/*
 * One category entry, carrying only a post title and a post name.
 */
package com.app.alliedmotor.model.Car_CategoryList;

public class DataItem {
    private String postTitle, postName;

    public String getPostTitle() { return postTitle; }
    public String getPostName() { return postName; }
}
