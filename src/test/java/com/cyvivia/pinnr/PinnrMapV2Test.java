/*
 * Runs the PinnrMapV2 activity under Robolectric against the maps classes in stubs, and checks its
 * map setup, long press and menu actions, the intents it starts, and what it keeps across a
 * restart. Each test first seeds the NAV_STATE preferences with save, if it needs to, and then
 * calls start. start builds the launcher activity through resume and fills the shared menu, after
 * which choose fires menu items against that activity. Assertions read the map's public state
 * directly: its markers list, the camera target as LatLng b (latitude) and c (longitude), and the
 * zoom c_3. A second start replaces controller, activity and map, so later assertions see only the
 * new instance.
 */
package com.cyvivia.pinnr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowContentResolver;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PinnrMapV2Test {
    /**
     * The application context; preferences written through it before start are the ones the
     * activity reads, as the seeded tests show.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityController<PinnrMapV2> controller;
    private PinnrMapV2 activity;
    private GoogleMap map;
    /**
     * Reused across starts; start clears it first so a restarted activity fills it afresh.
     */
    private final RoboMenu menu = new RoboMenu();

    /** Starts and resumes the launcher activity that the manifest names, with its options menu. */
    private void start() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails if the manifest's launcher is anything other than PinnrMapV2.
        assertEquals(PinnrMapV2.class.getName(), launch.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, so the fragment's
        // view, and with it the map, exists by the next line.
        controller = Robolectric.buildActivity(PinnrMapV2.class, launch).setup();
        activity = controller.get();
        map = ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
        menu.clear();
        activity.onCreateOptionsMenu(menu);
    }

    private void save(String marker, float zoom) {
        // commit writes synchronously, so both values are stored before start runs.
        context.getSharedPreferences("NAV_STATE", Context.MODE_PRIVATE).edit().putString("MARKER_KEY", marker).putFloat("ZOOM_KEY", zoom).commit();
    }

    private void choose(int itemId) {
        activity.onOptionsItemSelected(menu.findItem(itemId));
    }

    private static void assertPlace(double latitude, double longitude, LatLng latLng) {
        // b is latitude and c longitude; the 1e-9 tolerance absorbs rounding in derived degrees.
        assertEquals(latitude, latLng.b, 1e-9);
        assertEquals(longitude, latLng.c, 1e-9);
    }

    @Test
    public void startsWithTheMapSetUpAndNothingSaved() {
        start();
        assertEquals(5, menu.size());
        // Zoom controls are off, while the my-location button and layer are on.
        assertTrue(!map.getUiSettings().zoomControlsEnabled && map.getUiSettings().myLocationButtonEnabled && map.myLocationEnabled);
        assertEquals(1, map.getMapType());
        // With nothing saved, the camera keeps the map's starting target (0,0) and zoom 2.
        assertPlace(0, 0, map.getCameraPosition().target);
        assertEquals(2.0f, map.getCameraPosition().c_3, 0);
        assertTrue(map.markers.isEmpty());
    }

    @Test
    public void longPressVibratesAndMovesTheMarkerToThePressedPoint() {
        start();
        View view = activity.findViewById(R.id.map);
        // At zoom 2, 1024 pixels span 360 degrees: 64 pixels are 22.5 degrees.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, view.getWidth() / 2f + 64, view.getHeight() / 2f - 64, 0));
        // Advancing the clock by a second lets the gesture detector's long-press timeout run out;
        // no ACTION_UP follows, so the press counts as held.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(50, shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertPlace(22.5, 22.5, map.markers.get(0).getPosition());
    }

    @Test
    public void dropMarkerMovesTheMarkerToTheCameraTarget() throws Exception {
        save("10,20", 2);
        start();
        // map.a is the map itself, so this moves the camera to (-5.5, 6.25) at once, keeping the
        // zoom, without going through the activity.
        map.a.a(CameraUpdateFactory.newLatLng(new LatLng(-5.5, 6.25)).a);
        choose(R.id.dropmarker);
        assertPlace(-5.5, 6.25, map.markers.get(0).getPosition());
    }

    @Test
    public void assignContactStoresTheMarkerAsPostalAddress() {
        save("10.5,-20.25", 2);
        start();
        choose(R.id.assigncontact);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT_OR_EDIT, intent.getAction());
        // Coordinates are written with six decimals, so 10.5 becomes 10.500000.
        assertEquals("10.500000,-20.250000", intent.getStringExtra("postal"));
        assertEquals("Pinnr", intent.getStringExtra("postal_type"));
    }

    @Test
    public void shareLocationSendsTheMapsUrlOfTheMarker() {
        save("10,20", 2);
        start();
        choose(R.id.share_location);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        // contains rather than equals, so other text around the link is allowed.
        assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT).contains("http://maps.google.com/maps/?q=10.000000,20.000000"));
        assertEquals("Pinnr Location", intent.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void mapModeSwitchesBetweenTypesOneAndFour() {
        start();
        choose(R.id.map_mode);
        assertEquals(4, map.getMapType());
        choose(R.id.map_mode);
        assertEquals(1, map.getMapType());
        // Set to 2 by hand: the action goes to 4 from any type but 4, and back to 1 only from 4.
        map.setMapType(2);
        choose(R.id.map_mode);
        assertEquals(4, map.getMapType());
    }

    @Test
    public void contactsOpensThePickedAddressOwnerOnlyWhenOk() {
        // Plays Android's contacts provider: every row belongs to contact 42.
        ShadowContentResolver.registerProviderInternal("com.android.contacts", new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(new String[] {"contact_id"});
                cursor.addRow(new Object[] {42L});
                return cursor;
            }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri uri, String where, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
        });
        start();
        choose(R.id.contacts);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals("vnd.android.cursor.dir/postal-address_v2", pick.getType());
        // Data row 7 of the picked address; on OK the activity resolves it through the provider to
        // its owner, contact 42.
        Intent picked = new Intent().setData(Uri.parse("content://com.android.contacts/data/7"));
        // A cancelled result must start nothing.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, picked);
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, picked);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, edit.getAction());
        assertEquals(Uri.parse("content://com.android.contacts/contacts/42"), edit.getData());
    }

    @Test
    public void markerMapTypeAndZoomOutliveAPause() throws Exception {
        save("10,20", 7);
        start();
        // b applies the zoom at once, so the camera is at 9, not the seeded 7, when the activity
        // pauses.
        map.a.b(CameraUpdateFactory.a(9).a);
        choose(R.id.map_mode);
        // The full teardown runs onPause, where the state is written.
        controller.pause().stop().destroy();
        // The new activity gets a fresh map from a new fragment view, so the checks below can pass
        // only through what was saved.
        start();
        assertEquals(4, map.getMapType());
        assertEquals(9.0f, map.getCameraPosition().c_3, 0);
        assertPlace(10, 20, map.getCameraPosition().target);
        assertPlace(10, 20, map.markers.get(0).getPosition());
    }

    @Test
    public void withNoMapTheMenuAndAPauseDoNothing() throws Exception {
        // Only created, so the map can be removed before start and resume run.
        controller = Robolectric.buildActivity(PinnrMapV2.class).create();
        Field mapField = SupportMapFragment.class.getDeclaredField("map");
        mapField.setAccessible(true);
        // Nulls the fragment's private map, so getMap returns null from here on.
        mapField.set(controller.get().getSupportFragmentManager().findFragmentById(R.id.map), null);
        // The test passes if neither this menu item nor the pause below throws.
        controller.start().resume().get().onOptionsItemSelected(new RoboMenuItem(R.id.share_location));
        controller.pause();
    }

    @Test
    public void resumeWithTheOriginSavedPlacesNoMarker() {
        // The origin counts as nothing saved, even with zoom 7: no marker appears, and the zoom
        // stays at the map's starting 2.
        save("0.000000,0.000000", 7);
        start();
        assertTrue(map.markers.isEmpty());
        assertEquals(2.0f, map.getCameraPosition().c_3, 0);
    }

    @Test
    public void coordinatesAreWrittenWithSixDecimalsAndReadBack() {
        save("12.3456789,-0.5", 2);
        start();
        // 12.3456789 rounds to 12.345679, and -0.5 pads to -0.500000.
        assertEquals("12.345679,-0.500000", MapUtils.toCoordinateString(map.markers.get(0)));
        // Text that isn't coordinates parses to (0,0).
        assertPlace(0, 0, MapUtils.parseLatLng("somewhere"));
    }
}
