/*
 * Pairs a mainId with a varientCode; Serializable, with both values set by the constructor.
 */
package com.app.alliedmotor.model.CarDetail;

import java.io.Serializable;

public class VarientListItem implements Serializable {
    public String mainId, varientCode;

    public VarientListItem(String mainId, String varientCode) {
        this.mainId = mainId;
        this.varientCode = varientCode;
    }
}
