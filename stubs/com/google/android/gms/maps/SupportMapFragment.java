// Stand-in for the maps library: the map fragment. Its view is a plain colour where the map would
// be drawn; a long press on it hands the LatLng under the finger to the long-press listener.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public class SupportMapFragment extends Fragment {
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        map = new GoogleMap();
        View view = new View(inflater.getContext());
        view.setBackgroundColor(0xFFAAD3DF);
        GestureDetector detector = new GestureDetector(inflater.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent event) {
                if (map.longClickListener != null) {
                    // The view's centre is the camera's target; 256 * 2^zoom pixels span 360 degrees.
                    CameraPosition camera = map.getCameraPosition();
                    // Linear in latitude, unlike the library's Mercator projection, where a pixel
                    // spans fewer degrees of latitude the farther it is from the equator.
                    double degreesPerPixel = 360.0d / (256.0d * Math.pow(2.0d, camera.c_3));
                    map.longClickListener.a(new LatLng(
                            camera.target.b - (event.getY() - view.getHeight() / 2.0d) * degreesPerPixel,
                            camera.target.c + (event.getX() - view.getWidth() / 2.0d) * degreesPerPixel));
                }
            }
        });
        view.setOnTouchListener((touched, event) -> {
            detector.onTouchEvent(event);
            return true;
        });
        return view;
    }

    /** The fragment's map once its view exists, else null. */
    public GoogleMap getMap() {
        return map;
    }
}
