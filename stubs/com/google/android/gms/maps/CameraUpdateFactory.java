// Stand-in for the maps library: makes the camera updates that the app applies.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(camera -> new CameraPosition(latLng, camera.c_3));
    }

    /** Zooms to the given level. */
    public static CameraUpdate a(float zoom) {
        return new CameraUpdate(camera -> new CameraPosition(camera.target, zoom));
    }
}
