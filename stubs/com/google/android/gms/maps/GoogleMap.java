// Stand-in for the maps library: a map that keeps its state and draws nothing.
package com.google.android.gms.maps;

import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

public final class GoogleMap {
    /** The library's delegate; here, the map itself. */
    public final GoogleMap a = this;
    public final List<Marker> markers = new ArrayList<>();
    public boolean myLocationEnabled;
    d longClickListener;
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0.0d, 0.0d), 2.0f);
    private int mapType = 1;

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        // Only records the marker in a public list; the real map draws it and keeps no such list
        // open to callers.
        markers.add(marker);
        return marker;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void a(d listener) throws RemoteException {
        longClickListener = listener;
    }

    /** The my-location layer. */
    public void c(boolean enabled) throws RemoteException {
        myLocationEnabled = enabled;
    }

    public void a(UnaryOperator<CameraPosition> update) throws RemoteException {
        camera = update.apply(camera);
    }

    /** Animates the camera; here it takes effect at once. */
    public void b(UnaryOperator<CameraPosition> update) throws RemoteException {
        a(update);
    }
}
