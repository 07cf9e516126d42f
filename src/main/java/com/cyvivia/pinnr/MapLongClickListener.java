/*
 * Passes a coordinate to PinnrMapV2: method a buzzes the device, then calls placeMarker on the
 * activity.
 */
package com.cyvivia.pinnr;

import android.os.Vibrator;

import com.google.android.gms.maps.e;
import com.google.android.gms.maps.model.LatLng;

final class MapLongClickListener implements e {
    final PinnrMapV2 activity;

    MapLongClickListener(PinnrMapV2 pinnrMapV2) {
        this.activity = pinnrMapV2;
    }

    @Override
    public final void a(LatLng latLng) {
        ((Vibrator) this.activity.getApplicationContext().getSystemService("vibrator")).vibrate(50);
        this.activity.placeMarker(latLng);
    }
}
