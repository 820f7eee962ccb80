/*
 * Home-page reply: a status and one Data block that carries four separate lists: category tiles,
 * brands, festival-offer groups and banners. Each getter returns the held ArrayList itself, so
 * callers that change a list change the reply's own list.
 */
package com.app.alliedmotor.model.HomePage;

import java.util.ArrayList;

public class Response_Homepage {
    private String status;
    private Data data;

    public String getStatus() { return status; }
    public Data getData() { return data; }

    public static class Data {
        private ArrayList<CategoriesItem> categories;
        private ArrayList<BrandsItem> brands;
        private ArrayList<FestivalOffersItem> festivalOffers;
        private ArrayList<BannerDetailsItem> bannerDetails;

        public ArrayList<CategoriesItem> getCategories() { return categories; }
        public ArrayList<BrandsItem> getBrands() { return brands; }
        public ArrayList<FestivalOffersItem> getFestivalOffers() { return festivalOffers; }
        public ArrayList<BannerDetailsItem> getBannerDetails() { return bannerDetails; }
    }
}
