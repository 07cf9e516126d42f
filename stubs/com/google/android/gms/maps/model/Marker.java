// Stand-in for the maps library: a marker on the map, which its field a moves.
package com.google.android.gms.maps.model;

import android.os.RemoteException;

public final class Marker {
    /** The library's delegate; here, the marker itself. */
    public final Marker a = this;
    private LatLng position;

    public Marker(MarkerOptions options) {
        this.position = options.b;
    }

    public LatLng getPosition() {
        return position;
    }

    public void a(LatLng position) throws RemoteException {
        this.position = position;
    }
}
