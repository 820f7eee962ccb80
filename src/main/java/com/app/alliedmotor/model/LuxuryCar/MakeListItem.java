/*
 * A make in the luxury-car reply: id, name and icon, read through getters.
 */
package com.app.alliedmotor.model.LuxuryCar;

public class MakeListItem {
    private String mkid, makename, icon;

    public String getMkid() { return mkid; }
    public String getMakename() { return makename; }
    public String getIcon() { return icon; }
}
