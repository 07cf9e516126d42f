// Stand-in for the maps library: a camera change, its payload a turning one camera position into the next.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.function.UnaryOperator;

public final class CameraUpdate {
    public final UnaryOperator<CameraPosition> a;

    CameraUpdate(UnaryOperator<CameraPosition> a) {
        this.a = a;
    }
}
