package com.app.alliedmotor.model.HomePage;

/** A home-page banner; link is the id of the car it shows (may be empty). */
public class BannerDetailsItem {
    public String title, image, link;
}
