/*
 * Declares an empty class with no fields or methods.
 */
package com.app.alliedmotor.model;

public class sample_carlistPojo_Guest {
}
