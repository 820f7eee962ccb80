/*
 * A home-page brand: make id, make name and icon, as public fields.
 */
package com.app.alliedmotor.model.HomePage;

public class BrandsItem {
    public String mkid, makename, icon;
}
