/*
 * One model option of a car detail, an id and label pair; it is Serializable and is set only by
 * the constructor or by direct field writes.
 */
package com.app.alliedmotor.model.CarDetail;

import java.io.Serializable;

public class ModelOptionListItem implements Serializable {
    public String moId, modelOptions;

    public ModelOptionListItem(String moId, String modelOptions) {
        this.moId = moId;
        this.modelOptions = modelOptions;
    }
}
