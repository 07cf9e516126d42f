/*
 * Converts between marker positions and comma-separated coordinate text, which PinnrMapV2 uses for
 * saved state, contact extras and share messages; parseLatLng reads back what toCoordinateString
 * writes.
 */
package com.cyvivia.pinnr;

import android.net.Uri;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

final class MapUtils {
    private static final NumberFormat numberFormat = NumberFormat.getInstance(Locale.ENGLISH);

    static {
        // Raising the minimum to six also raises the maximum, so output always has six decimals,
        // e.g. 12.3456789 becomes 12.345679, and the English locale keeps a decimal point that
        // cannot clash with the comma separator.
        numberFormat.setMinimumFractionDigits(6);
    }

    public static LatLng parseLatLng(String str) {
        LatLng latLng;
        Log.i("UTILS", "Got: " + str);
        String[] split = str.split(",");
        try {
            latLng = new LatLng(numberFormat.parse(split[0]).doubleValue(), numberFormat.parse(split[1]).doubleValue());
            Log.i("UTILS", "Returning: " + latLng.toString());
        } catch (ParseException e) {
            e.printStackTrace();
            // An unparseable part gives 0,0, which onResume treats as having no saved marker.
            latLng = new LatLng(0.0d, 0.0d);
        }
        return latLng;
    }

    public static String getMapsUrl(Marker marker) {
        return Uri.parse("http://maps.google.com/maps/?q=" + toCoordinateString(marker)).toString();
    }

    public static String toCoordinateString(Marker marker) {
        Log.i("UTILS", "Got: " + marker.getPosition().toString());
        String str = numberFormat.format(marker.getPosition().b) + "," + numberFormat.format(marker.getPosition().c);
        Log.i("UTILS", "Properly: " + str);
        return str;
    }
}
