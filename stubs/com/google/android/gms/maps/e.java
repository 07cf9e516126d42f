// Stand-in for the maps library: the long-press listener that the app implements.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public interface e {
    void a(LatLng latLng);
}
