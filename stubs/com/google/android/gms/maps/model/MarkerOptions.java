// Stand-in for the maps library: a marker's position b, title c, icon e and draggable flag h.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    public LatLng b;
    public String c;
    public BitmapDescriptor e;
    public boolean h;
}
