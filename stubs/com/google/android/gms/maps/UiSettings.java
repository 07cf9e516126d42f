// Stand-in for the maps library: the map's controls, kept as flags since nothing is drawn.
package com.google.android.gms.maps;

import android.os.RemoteException;

public final class UiSettings {
    /** The library's delegate; here, the settings themselves. */
    public final UiSettings a = this;
    public boolean zoomControlsEnabled = true;
    public boolean myLocationButtonEnabled = true;

    public void a(boolean enabled) throws RemoteException {
        zoomControlsEnabled = enabled;
    }

    public void c(boolean enabled) throws RemoteException {
        myLocationButtonEnabled = enabled;
    }
}
