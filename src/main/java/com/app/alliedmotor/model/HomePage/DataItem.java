package com.app.alliedmotor.model.HomePage;

import java.io.Serializable;

/** A car of a festival offer. */
public class DataItem implements Serializable {
}
