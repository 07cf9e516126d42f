// Stand-in for the maps library: where the camera looks (target) and its zoom (c_3).
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    /**
     * Holds only target and zoom; the library's camera position also holds tilt and bearing.
     */
    public final float c_3;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.c_3 = zoom;
    }
}
