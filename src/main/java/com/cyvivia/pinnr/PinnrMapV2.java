/*
 * Shows a map with at most one marker, which is created lazily and then moved by menu actions or
 * by MapLongClickListener. Menu items drop the marker at the camera target, send its coordinates
 * to a contact or a share sheet, toggle the map type, or pick a contact that onActivityResult then
 * opens for editing. onPause saves the marker text, map type and a camera value to the NAV_STATE
 * preferences, and onResume restores them. Every marker access needs a non-null map, so onResume
 * must set it first.
 */
package com.cyvivia.pinnr;

import android.content.ContentUris;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;

public class PinnrMapV2 extends FragmentActivity {
    /**
     * Set once in onResume, and stays null if the fragment returns no map.
     */
    private GoogleMap map;
    private Marker marker;
    private MarkerOptions markerOptions;

    /**
     * Creates the marker if needed, then passes the coordinate to its a.a and rethrows any
     * RemoteException unchecked.
     */
    void placeMarker(LatLng latLng) {
        try {
            getMarker().a.a(latLng);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Returns the cached marker. On first use it builds the marker from cached options seeded with
     * the current camera target, the text "Location", the default icon and h set to true, so it
     * needs a non-null map.
     */
    private Marker getMarker() {
        if (this.marker == null) {
            if (this.markerOptions == null) {
                MarkerOptions options = new MarkerOptions();
                options.b = this.map.getCameraPosition().target;
                options.c = "Location";
                options.e = BitmapDescriptorFactory.defaultMarker();
                this.markerOptions = options;
                this.markerOptions.h = true;
            }
            this.marker = this.map.addMarker(this.markerOptions);
        }
        return this.marker;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            // 221 is the request code passed by the contacts menu item.
            case 221:
                if (resultCode == RESULT_OK) {
                    Uri data = intent.getData();
                    // The contact_id column of the picked row identifies the contact whose edit
                    // screen opens; a cancelled pick skips this.
                    Cursor query = getContentResolver().query(data, null, null, null, null);
                    query.moveToFirst();
                    long contactId = query.getLong(query.getColumnIndex("contact_id"));
                    query.close();
                    Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
                    Intent editIntent = new Intent("android.intent.action.EDIT");
                    editIntent.setData(contactUri);
                    startActivity(editIntent);
                    break;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_pinnr_map_v2);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.pinnr_map_v2, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Every item except contacts reads the map, so without a map those items go unhandled.
        if (this.map == null && menuItem.getItemId() != R.id.contacts) {
            return false;
        }
        switch (menuItem.getItemId()) {
            case R.id.dropmarker:
                placeMarker(this.map.getCameraPosition().target);
                break;
            case R.id.assigncontact:
                Intent intent = new Intent("android.intent.action.INSERT_OR_EDIT");
                intent.setType("vnd.android.cursor.item/contact");
                // The coordinate text goes in the postal extra, labelled Pinnr, and the marker is
                // created at the camera target if none exists.
                intent.putExtra("postal", MapUtils.toCoordinateString(getMarker()));
                intent.putExtra("postal_type", "Pinnr");
                startActivity(intent);
                break;
            case R.id.share_location:
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("text/plain");
                shareIntent.putExtra("android.intent.extra.TEXT", "Sharing Location: " + MapUtils.getMapsUrl(getMarker()) + "\n\nYou can download this app (Pinnr) from: http://download.example/app");
                shareIntent.putExtra("android.intent.extra.SUBJECT", "Pinnr Location");
                startActivity(shareIntent);
                break;
            case R.id.map_mode:
                // Any type other than 4 switches to 4, and type 4 switches to 1, so a restored
                // type 2 goes to 4 first.
                if (this.map.getMapType() != 4) {
                    this.map.setMapType(4);
                    break;
                } else {
                    this.map.setMapType(1);
                    break;
                }
            case R.id.contacts:
                Intent pickIntent = new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI);
                pickIntent.setType("vnd.android.cursor.dir/postal-address_v2");
                // Request code 221 sends the picked item back to onActivityResult.
                startActivityForResult(pickIntent, 221);
                break;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
        return true;
    }

    @Override
    protected void onPause() {
        // With a map, getMarker creates a marker at the camera target if none exists, so a
        // coordinate string is always saved.
        if (this.map != null) {
            SharedPreferences.Editor edit = getSharedPreferences("NAV_STATE", MODE_PRIVATE).edit();
            edit.putString("MARKER_KEY", MapUtils.toCoordinateString(getMarker()));
            edit.putInt("MAP_MODE_KEY", this.map.getMapType());
            // onResume reads c_3 back as the zoom argument, and apply writes in the background
            // before super.onPause runs.
            edit.putFloat("ZOOM_KEY", this.map.getCameraPosition().c_3);
            edit.apply();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.map == null) {
            // If getMap returns null, setMapType below throws and the final catch swallows the
            // exception, leaving the map unconfigured until a later resume.
            this.map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
            if (this.map != null) {
                try {
                    // Each remote call rethrows a RemoteException unchecked, and the last call
                    // hooks a MapLongClickListener for this activity into the map.
                    this.map.getUiSettings().a.a(false);
                    try {
                        this.map.getUiSettings().a.c(true);
                        this.map.a.c(true);
                        try {
                            this.map.a.a(new com.google.android.gms.maps.d(this.map, new MapLongClickListener(this)));
                        } catch (RemoteException e) {
                            throw new RuntimeRemoteException(e);
                        }
                    } catch (RemoteException e2) {
                        throw new RuntimeRemoteException(e2);
                    }
                } catch (RemoteException e3) {
                    throw new RuntimeRemoteException(e3);
                }
            }
        }
        SharedPreferences sharedPreferences = getSharedPreferences("NAV_STATE", MODE_PRIVATE);
        String savedMarker = sharedPreferences.getString("MARKER_KEY", "0,0");
        float zoom = sharedPreferences.getFloat("ZOOM_KEY", 2.0f);
        try {
            this.map.setMapType(sharedPreferences.getInt("MAP_MODE_KEY", 1));
            LatLng latLng;
            // No saved marker: center on 0,0 at the default zoom without placing a marker
            if (savedMarker.equals("0,0") || savedMarker.equals("0.000000,0.000000")) {
                latLng = new LatLng(0.0d, 0.0d);
                zoom = 2.0f;
            } else {
                latLng = MapUtils.parseLatLng(savedMarker);
                // getMarker first creates the marker at the camera target, then placeMarker moves
                // it to the saved point.
                placeMarker(latLng);
            }
            CameraUpdate zoomUpdate = CameraUpdateFactory.a(zoom);
            CameraUpdate positionUpdate = CameraUpdateFactory.newLatLng(latLng);
            try {
                this.map.a.a(positionUpdate.a);
                this.map.a.b(zoomUpdate.a);
            } catch (RemoteException e4) {
                throw new RuntimeRemoteException(e4);
            }
        } catch (Exception e5) {
            // Any failure here, including the unchecked RemoteException above, is printed and
            // ignored.
            e5.printStackTrace();
        }
    }
}
