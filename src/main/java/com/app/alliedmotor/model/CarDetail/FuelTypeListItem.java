package com.app.alliedmotor.model.CarDetail;

import java.io.Serializable;

public class FuelTypeListItem implements Serializable {
}
