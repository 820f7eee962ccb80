/*
 * One favourite car row with public display strings and a fav_id. selected is the only field with
 * a setter; it stays false until setSelected marks the row.
 */
package com.app.alliedmotor.model.MyFavourite;

public class DataItem {
    private String fav_id;
    private boolean selected;
    public String carImage, makename, modelName, modelYear, varientCode, price, currencyName;

    public String getFav_id() { return fav_id; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
