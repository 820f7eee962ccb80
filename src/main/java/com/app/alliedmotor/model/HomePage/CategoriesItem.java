/*
 * Plain holder of three public strings read by the home-page category tiles.
 */
package com.app.alliedmotor.model.HomePage;

/** A category tile; tabPosition is the page ("0".."3") it opens in the car tabs. */
public class CategoriesItem {
    public String title, tabPosition, image;
}
