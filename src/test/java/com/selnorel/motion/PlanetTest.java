/*
 * Drives the people tab of MainActivity under Robolectric: paging of the people list, the sex and
 * city filter popup, turning a GPS fix into a saved city, and the step counter. Each test signs
 * users in through the inherited helpers, then acts on views and on shadows of the location
 * manager, sensor manager, popup windows, dialogs and toasts, and checks both the screen and the
 * MMKV keys the app writes. The private helpers share one pattern: act on a view, advance the main
 * looper, then read the result back. card forces a layout so that view holders exist for any
 * position asked for.
 */
package com.selnorel.motion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selnorel.motion.ui.activity.HomepageActivity;
import com.selnorel.motion.utils.MMKVUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Jobs of the 燃信 tab (PlanetFragment): people list, filters, location, steps. */
public class PlanetTest extends AppTestCase {

    @Test
    public void peopleListLoadsMoreAndACardOpensTheHomepage() {
        // Eleven other users, so the people list is longer than one page of ten and a load-more
        // has something to add.
        for (int k = 0; k < 11; k++) {
            signIn("跑友" + k);
        }
        MainActivity main = signIn("看客");
        // Cancel on the prompt shown after sign-in; the location test presses confirm on the same
        // prompt and then gets located.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        RecyclerView recycler = main.findViewById(R.id.recycler);
        // The list runs newest first without the viewer: the first page holds 跑友10 down to 跑友1, so
        // 跑友0, the eleventh, only shows up after a load-more.
        waitFor(() -> recycler.getAdapter().getItemCount() == 10);
        assertEquals("跑友10", name(recycler, 0));
        assertEquals("跑友1", name(recycler, 9));

        // false means pull up, so the page after the first is appended at position 10.
        pull(main, false);
        waitFor(() -> recycler.getAdapter().getItemCount() > 10);
        assertEquals("跑友0", name(recycler, 10));
        // A refresh replaces the list with page 1 again, which brings the count back to ten.
        pull(main, true);
        waitFor(() -> recycler.getAdapter().getItemCount() == 10);

        // After the refresh, position 0 is 跑友10 and position 1 is 跑友9, whose name the homepage
        // must then show.
        card(recycler, 1).performClick();
        HomepageActivity home = next(HomepageActivity.class);
        waitFor(() -> "跑友9".equals(((TextView) home.findViewById(R.id.name)).getText().toString()));
    }

    @Test
    public void locationConsentSavesTheCityAndListsPeopleOfThatCity() {
        // The permission and the GPS provider are set up before sign-in, so confirming the prompt
        // can go straight to a location request.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // A fresh value from newPhone keeps this city apart from users made by other tests, which
        // the single-entry same-city list below depends on.
        String city = "测试" + newPhone() + "市";
        signIn("同城甲");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        fix(city);
        // The saved city is the "city" extra that fix puts on the simulated location.
        waitFor(() -> city.equals(MMKVUtils.getString("city_location", "")));

        // later users of this phone are located at once, without the prompt; this one gets no fix, so no city
        signIn("异地");
        MainActivity main = signIn("同城乙");
        fix(city);
        RecyclerView recycler = main.findViewById(R.id.recycler);
        // Only 同城甲 shares the city: 同城乙 is the viewer and 异地 never got a fix.
        waitFor(() -> recycler.getAdapter().getItemCount() == 1);
        assertEquals("同城甲", name(recycler, 0));
        String line = ((TextView) card(recycler, 0).findViewById(R.id.age)).getText().toString();
        // The age line of a card starts with the city followed by " ·" and ends with "·男".
        assertTrue(line, line.startsWith(city + " ·") && line.endsWith("·男"));

        // 全国 lists everyone, 同城 (the location permission is held) again that city only
        filter(main, R.id.allSex, R.id.national);
        assertEquals("异地", name(recycler, 0));
        // the tabs opened again show 全国 chosen, and confirming the menu as it is keeps it
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView everyone = again.findViewById(R.id.recycler);
        waitFor(() -> everyone.getAdapter().getItemCount() > 1);
        // No choices given, so this only opens the popup and confirms it as it stands.
        filter(again);
        assertTrue(MMKVUtils.getBoolean("all_city", false));
        assertEquals("异地", name(everyone, 0));
        // Only 同城 is tapped, so the sex filter stays on all, and the list shrinks back to the one
        // user of the city.
        filter(main, R.id.sameCity);
        assertEquals(1, recycler.getAdapter().getItemCount());
        assertFalse(MMKVUtils.getBoolean("all_city", true));

        // the first user's city is on the server: their homepage shows it
        card(recycler, 0).performClick();
        HomepageActivity home = next(HomepageActivity.class);
        // The labeled field is filled from the server's copy of the user, so the city must have
        // been uploaded there.
        waitFor(() -> city.equals(((TextView) home.findViewById(R.id.labeled)).getText().toString()));
    }

    @Test
    public void filterReloadsTheFirstPageAndSameCityNeedsTheLocationPermission() {
        signIn("筛选男");
        MainActivity main = signIn("筛选者");
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        RecyclerView recycler = main.findViewById(R.id.recycler);
        waitFor(() -> recycler.getAdapter().getItemCount() > 0);

        // Choosing girls stores 0 under sex_status.
        filter(main, R.id.girlBtn, R.id.national);
        assertEquals(0, MMKVUtils.getInt("sex_status", -1));
        assertTrue(MMKVUtils.getBoolean("all_city", false));
        // Every card must end with 女; if the filter leaves nobody, the loop checks nothing.
        for (int k = 0; k < recycler.getAdapter().getItemCount(); k++) {
            assertTrue(((TextView) card(recycler, k).findViewById(R.id.age)).getText().toString().endsWith("女"));
        }

        filter(main, R.id.maleBtn, R.id.national);
        // The male filter puts 筛选男, the newest male other than the viewer, first.
        assertEquals("筛选男", name(recycler, 0));

        // 同城 without the location permission sends the user to the app's settings
        main.findViewById(R.id.select_sex).performClick();
        // This user cancelled the prompt and holds no location permission, so 同城 must refuse and
        // send the user away.
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.sameCity).performClick();
        assertEquals("请手动开启地理权限", ShadowToast.getTextOfLatestToast());
        Intent settings = shadowOf(app()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings screen opened is the app's own details page, addressed as "package:" plus
        // the package name.
        assertEquals("package:" + app().getPackageName(), settings.getData().toString());
    }

    @Test
    public void stepNumberCountsTodaysStepsFromTheStepSensor() {
        signIn("计步");
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        ActivityController<MainActivity> tabs = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = tabs.get();
        // The step counter is added to the shadow sensor manager after setup; the listener is only
        // registered once the step label is tapped.
        ShadowSensorManager sensors = shadowOf((SensorManager) main.getSystemService(Context.SENSOR_SERVICE));
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        sensors.addSensor(counter);
        TextView steps = main.findViewById(R.id.step_number);

        // Android answers a request it interrupted with no results: nothing was granted
        steps.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Empty arrays reproduce an interrupted request, which must be read as a refusal.
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode, new String[0], new int[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("用户拒绝了权限", ShadowToast.getTextOfLatestToast());
        assertFalse(MMKVUtils.getBoolean("usingStepSensor", false));

        shadowOf(app()).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        steps.performClick();
        // The first tap with the permission starts counting at 0.
        assertEquals("今日步数: 0", steps.getText().toString());
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{1200}).build());
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{1225}).build());
        // The first reading is the baseline: 1225 - 1200 = 25 steps.
        assertEquals("今日步数: 25", steps.getText().toString());
        assertTrue(MMKVUtils.getBoolean("usingStepSensor", false));

        // the tabs go to the background and come back: counting goes on, and stops with them
        tabs.pause().stop().restart().resume();
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{1230}).build());
        // The baseline survives pause and resume: 1230 - 1200 = 30.
        assertEquals("今日步数: 30", steps.getText().toString());
        tabs.pause().stop();
        // Stopping the tabs must unregister every sensor listener.
        assertTrue(sensors.getListeners().isEmpty());

        // the phone restarts the same day and its counter starts again from zero: today's count goes on
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{10}).build());
        // A reading lower than the last one is taken as a counter reset, so the new 10 is added to
        // the 30 already counted: 40.
        assertEquals("今日步数: 40", ((TextView) again.findViewById(R.id.step_number)).getText().toString());
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A GPS fix in the given city, as the location device reports it. */
    private static void fix(String city) {
        // Only the "city" extra matters to the assertions; the coordinates just make it a complete
        // fix.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(30.5);
        location.setLongitude(114.3);
        location.setTime(System.currentTimeMillis());
        Bundle extras = new Bundle();
        extras.putString("city", city);
        location.setExtras(extras);
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    /** Pulls the list down (refresh) or up (load more) once the last pull has settled, and lets the pull run. */
    private static void pull(MainActivity main, boolean down) {
        SmartRefreshLayout layout = main.findViewById(R.id.refreshLayout);
        // Two idle seconds let a previous pull settle first, since autoRefresh and autoLoadMore
        // return false while one is still running and the assert would fail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(down ? layout.autoRefresh() : layout.autoLoadMore());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Taps the given choices in the filter popup, confirms and waits for page 1. */
    private static void filter(MainActivity main, int... choices) {
        main.findViewById(R.id.select_sex).performClick();
        View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
        for (int choice : choices) {
            popup.findViewById(choice).performClick();
        }
        popup.findViewById(R.id.confirm_button).performClick();
        // The loading dialog has to be gone before page 1 counts as reloaded.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(shadowOf(app()).getLatestPopupWindow().isShowing());
    }

    static View card(RecyclerView recycler, int position) {
        // Robolectric does not lay out views by itself: after the scroll, measure and layout at
        // 1080x1920 bind the holder at that position, which would otherwise be null.
        recycler.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(RecyclerView recycler, int position) {
        return ((TextView) card(recycler, position).findViewById(R.id.name)).getText().toString();
    }
}
