// Stand-in for the maps library: the wrapper that the map calls on a long press.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class d {
    private final e listener;

    public d(GoogleMap map, e listener) {
        this.listener = listener;
    }

    void a(LatLng latLng) {
        listener.a(latLng);
    }
}
