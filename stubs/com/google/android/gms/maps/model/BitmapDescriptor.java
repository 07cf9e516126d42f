// Stand-in for the maps library: a marker's icon, which nothing draws here.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
}
