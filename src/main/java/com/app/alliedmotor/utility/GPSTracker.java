/*
 * Reads the newest cached fix from all enabled providers without asking for updates.
 * canGetLocation() must run first, because it sets the fix that the latitude and longitude getters
 * read.
 */
package com.app.alliedmotor.utility;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Last known device location from LocationManager. canGetLocation() looks it up; without the
 * location permission it returns false.
 */
public class GPSTracker {

    private final LocationManager locationManager;
    /**
     * Set only by canGetLocation(); null means there is no fix, and the getters then return 0.
     */
    private Location location;

    public GPSTracker(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** True when some enabled provider has a last known location. */
    public boolean canGetLocation() {
        // Cleared first so that a fix from an earlier call does not survive when none is found
        // now.
        location = null;
        try {
            for (String provider : locationManager.getProviders(true)) {
                Location l = locationManager.getLastKnownLocation(provider);
                // Keeps the newest fix by time: of fixes with getTime 1000 and 2000, the one with
                // 2000 wins.
                if (l != null && (location == null || l.getTime() > location.getTime())) {
                    location = l;
                }
            }
        } catch (SecurityException e) {
            location = null;
        }
        return location != null;
    }

    public boolean isgpsenabled() {
        // Checks only that the GPS provider is switched on, whether or not a fix exists.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public double getLatitude() {
        return location == null ? 0 : location.getLatitude();
    }

    public double getLongitude() {
        return location == null ? 0 : location.getLongitude();
    }
}
