// Stand-in for the maps library: a place, latitude b and longitude c in degrees.
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double b;
    public final double c;

    public LatLng(double latitude, double longitude) {
        // Stored as given; the library clamps latitude to ±90 and wraps longitude into -180 to
        // 180.
        this.b = latitude;
        this.c = longitude;
    }

    @Override
    public String toString() {
        return "LatLng(" + b + ", " + c + ")";
    }
}
