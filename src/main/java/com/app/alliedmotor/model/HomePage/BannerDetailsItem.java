/*
 * Two public strings, the banner's title and its image, set field by field.
 */
package com.app.alliedmotor.model.HomePage;

/** A home-page banner. */
public class BannerDetailsItem {
    public String title, image;
}
