/*
 * Drives the sport part of the app through Robolectric as a person would: choosing a sport type,
 * granting or refusing location, running a session against a TrackerService built in the test and
 * bound through the shadow application, feeding GPS fixes while advancing the main looper's clock,
 * then ending, publishing and reading the track back. Each test signs in through the base class
 * and reaches screens by tab and button clicks. The service controller is created by the first
 * startSession of a test and reused by any later call in the same test. Fixes enter through fix
 * and walk, which idle the looper so the app sees them at once, and permission answers are fed
 * back through answer. Every timing assertion rests on idleFor moving the clock, not on real
 * waiting.
 */
package com.selnorel.motion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.selnorel.motion.manager.TrackerService;
import com.selnorel.motion.ui.activity.MotionActivity;
import com.selnorel.motion.ui.activity.MotionTypeActivity;
import com.selnorel.motion.ui.activity.PublishActivity;
import com.selnorel.motion.ui.activity.SquareActivity;
import com.selnorel.motion.utils.MMKVUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/**
 * 运动: sport types, the outdoor map, tracking with TrackerService, ending and publishing the track.
 * TrackerService times a session with the wall clock; instrumenting its package lets Robolectric's clock stand for it.
 */
@Config(instrumentedPackages = "com.selnorel.motion.manager")
public class MotionTest extends AppTestCase {
    /**
     * Controller of the single TrackerService a test uses; null until startSession first runs and
     * creates it. JUnit makes a new test instance per test, so it never carries over between
     * tests.
     */
    private ServiceController<TrackerService> service;

    @Test
    public void sportTypesCentreTheMapOnAFixAndStartOpensTheSession() {
        MainActivity main = signIn("跑者");
        // Only fine location is granted here and background location is not, which is what lets
        // the start click below reach the background-location prompt.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MotionTypeActivity types = types(main);
        TabLayout tabs = types.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("步行", tabs.getTabAt(0).getText());
        assertEquals("跑步", tabs.getTabAt(1).getText());
        assertEquals("骑行", tabs.getTabAt(2).getText());
        // A still fix, speed 0 and accuracy 5 m; the camera must move to exactly this point,
        // checked to 1e-9 degrees.
        fix(30.0, 120.0, 0, 5);
        LatLng target = map(types.findViewById(R.id.mapView)).getCameraPosition().target;
        assertEquals(30.0, target.latitude, 1e-9);
        assertEquals(120.0, target.longitude, 1e-9);

        // background location is asked for once; ignoring it still starts the session of the page's type
        types.findViewById(R.id.start).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("为了更能保证运动中的精准记录轨迹，请同意始终允许访问位置", ((TextView) prompt.findViewById(R.id.title)).getText().toString());
        prompt.findViewById(R.id.cancel).performClick();
        // Extra "param" 0 matches the first tab; nextStart has already skipped any intent without
        // a component.
        assertEquals(0, nextStart(MotionActivity.class).getIntExtra("param", -1));
        // Cancelling still stores the flag, so the second click starts a session without a new
        // dialog, which assertSame confirms by finding the first prompt still the latest dialog.
        assertTrue(MMKVUtils.getBoolean("Always_Positioning", false));
        types.findViewById(R.id.start).performClick();
        assertEquals(0, nextStart(MotionActivity.class).getIntExtra("param", -1));
        assertSame(prompt, ShadowDialog.getLatestDialog());

        // the 跑步 page starts a running session
        tabs.getTabAt(1).select();
        // Idling lets the tab change settle so the second page's fragment exists under the tag f1
        // before its start button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        types.getSupportFragmentManager().findFragmentByTag("f1").getView().findViewById(R.id.start).performClick();
        assertEquals(1, nextStart(MotionActivity.class).getIntExtra("param", -1));
    }

    @Test
    public void startAsksForLocationAndADenialStartsNothing() {
        MotionTypeActivity types = types(signIn("骑手"));
        types.findViewById(R.id.start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The banner shown while the system request is pending must close once an answer arrives,
        // whether granted or denied.
        PopupWindow banner = shadowOf(app()).getLatestPopupWindow();
        assertTrue(banner.isShowing());
        // With the rationale flag true before the denial, the next start click shows a rationale
        // dialog first, and its positive button issues the request again.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        answer(types, false);
        assertFalse(banner.isShowing());
        assertNull(nextStart(MotionActivity.class));

        types.findViewById(R.id.start).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Granting fine location leads to the background-location dialog; continuing there issues
        // a second request, checked by its first permission.
        answer(types, true);
        ShadowDialog.getLatestDialog().findViewById(R.id.continueView).performClick();
        assertEquals(Manifest.permission.ACCESS_BACKGROUND_LOCATION, shadowOf(types).getLastRequestedPermission().requestedPermissions[0]);
        answer(types, true);
        // Only after both grants does a walking session start.
        assertEquals(0, nextStart(MotionActivity.class).getIntExtra("param", -1));
    }

    @Test
    public void sessionTracksTheFixesAndItsTrackIsPublishedWithTheSportFields() {
        MainActivity main = signIn("晨跑者");
        MotionActivity motion = startSession(main);
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("运动记录", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("记录中", notification.extras.getString(Notification.EXTRA_TEXT));
        // Tapping the notification must reopen MotionActivity.
        assertEquals(MotionActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals("运动已开始", spoken().get(0));

        // four fixes 22 m apart over 60 s; a blurred fix, a jump and a fix 2 m on are left out
        fix(30.0, 120.0, 0, 5);
        // 0.0002 degrees of latitude is about 22.2 m. Kept fixes are 30.0, 30.0002, 30.0004 and
        // 30.0006; 30.0003 has 50 m accuracy, 30.1 is a jump and 30.00062 is only about 2 m on.
        walk(30.0002, 2.2, 5);
        walk(30.0003, 1.1, 50);
        walk(30.0004, 1.1, 5);
        walk(30.1, 2.2, 5);
        walk(30.0006, 1.1, 5);
        walk(30.00062, 0.2, 5);
        // Six walks of 10 s each bring the clock to 60 s.
        assertEquals("00:01:00", tick(motion));
        // Three kept segments of about 22.2 m add up to about 66.7 m, shown as 0.07 km.
        assertEquals("0.07", text(motion, R.id.kilometerCount));
        assertEquals("6", text(motion, R.id.kilocalorieCount));
        // 60 s over about 0.0667 km is about 900 s per km, 15'00"; the last digit is left free for
        // rounding of the distance.
        assertTrue(text(motion, R.id.averageCount).matches("15'0\\d\""));
        // One polyline holding the four kept fixes.
        assertEquals(4, map(motion.findViewById(R.id.map)).getPolylines().get(0).getPoints().size());

        // a pause does not count
        motion.findViewById(R.id.start_pause).performClick();
        assertEquals("运动已暂停", last(spoken()));
        assertEquals(View.VISIBLE, motion.findViewById(R.id.start_play).getVisibility());
        // Five paused minutes of clock must add nothing to the timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        motion.findViewById(R.id.start_play).performClick();
        assertEquals("运动已恢复", last(spoken()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // 60 s before the pause plus 2 s after the resume gives 62 s.
        assertEquals("00:01:02", tick(motion));

        // over 50 m ends the session: the track picture, the stats sheet and the publish popup with the last stats shown
        String pace = text(motion, R.id.averageCount);
        // 62 s over the same 0.0667 km is about 930 s per km, 15'30".
        assertTrue(pace, pace.matches("15'3\\d\""));
        motion.findViewById(R.id.start_stop).performClick();
        // One second of clock lets the end steps run: the track picture, the sheet and the popup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, motion.findViewById(R.id.bottomSheet).getVisibility());
        assertEquals(View.VISIBLE, motion.findViewById(R.id.send_motion).getVisibility());
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View sheet = popup.getContentView();
        assertEquals("步行运动", ((TextView) sheet.findViewById(R.id.motionText)).getText().toString());
        assertEquals("00:01:02", ((TextView) sheet.findViewById(R.id.timeCount)).getText().toString());
        assertEquals(pace, ((TextView) sheet.findViewById(R.id.averageCount)).getText().toString());
        // Android interrupts the storage request (no results): nothing was granted, so the picker stays shut
        ((RecyclerView) sheet.findViewById(R.id.recyclerImg)).getChildAt(0).performClick();
        // Clearing the queue means the check below sees only activities started after the empty
        // answer.
        shadowOf(app()).clearNextStartedActivities();
        // Empty permission and result arrays, as Android sends when a request is interrupted.
        motion.onRequestPermissionsResult(shadowOf(motion).getLastRequestedPermission().requestCode, new String[0], new int[0]);
        assertNull(shadowOf(app()).getNextStartedActivity());
        ((EditText) sheet.findViewById(R.id.dynamicsContent)).setText("晨间步行");
        // The edit button submits the text together with the session's stats.
        sheet.findViewById(R.id.edit).performClick();
        assertEquals("审核成功后，将自动发布，请耐心等待", ShadowToast.getTextOfLatestToast());

        // The post is read back from the user's own list, so the stats must survive publishing.
        SquareActivity post = myFirstPost(main);
        assertEquals("步行运动", ((TextView) post.findViewById(R.id.motionText)).getText().toString());
        assertEquals("00:01:02", post.binding.motionContent.timeCount.getText().toString());
        assertEquals("0.07", post.binding.motionContent.kilometerCount.getText().toString());
        assertEquals(pace, post.binding.motionContent.averageCount.getText().toString());
        assertEquals(View.VISIBLE, post.binding.motionContent.getRoot().getVisibility());
    }

    @Test
    public void shortSessionAsksToDiscardOrContinueAndTwoMinutesWithoutATrackCannotBePictured() {
        MotionActivity motion = startSession(signIn("散步者"));
        fix(30.0, 120.0, 0, 5);
        motion.findViewById(R.id.start_stop).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The short-session dialog pauses the service while it shows; continuing resumes it.
        assertTrue(service.get().isPaused());
        dialog.findViewById(R.id.continueView).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(service.get().isPaused());

        // Back during a session asks to end it; continuing keeps the session running.
        motion.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("确认结束此次运动!,运动记录将不会被保存。", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.continueView).performClick();

        // 121 s moves the session past two minutes while it holds a single fix, so no track.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        assertEquals("00:02:01", tick(motion));
        motion.findViewById(R.id.start_stop).performClick();
        // Past two minutes the stop ends the session, but with one fix no picture can be made; the
        // send button still shows and the service's elapsed time is back to 0.
        assertEquals("轨迹数据不足，无法生成图片", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, motion.findViewById(R.id.send_motion).getVisibility());
        assertEquals(0, service.get().getElapsedTime());
        // back from another app, the finished session still shows and back leaves the screen
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(motion);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(motion);
        shadowOf(Looper.getMainLooper()).idle();
        motion.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        motion.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Back down then up on the finished session leaves the screen.
        assertTrue(motion.isFinishing());
        assertEquals("00:02:01", text(motion, R.id.timeCount));

        // With no main screen, MotionActivity is started from the application context, which needs
        // NEW_TASK; the existing service is reused.
        MotionActivity again = startSession(null);
        again.findViewById(R.id.start_stop).performClick();
        // Cancelling the short-session dialog discards the session and finishes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertTrue(again.isFinishing());
        assertEquals(0, service.get().getElapsedTime());
    }

    @Test
    public void closingTheSessionStopsTheService() {
        MotionActivity motion = startSession(signIn("夜跑者"));
        motion.findViewById(R.id.start_stop).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(motion); // Android destroys the finished screen
        // Destroying the finished screen must stop the service.
        assertEquals(TrackerService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void theNotificationBringsBackTheRunningScreen() {
        startSession(signIn("慢跑者"));
        Intent tap = shadowOf(shadowOf(service.get()).getLastForegroundNotification().contentIntent).getSavedIntent();
        // Android hands the intent to the screen on top instead of opening a new one that would reset the session
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, app().getPackageManager().resolveActivity(tap, 0).activityInfo.launchMode);
    }

    @Test
    public void recordingStateOutlivesTheService() {
        Intent intent = new Intent(app(), TrackerService.class);
        // Built without binding, so the service is driven by direct calls only.
        ServiceController<TrackerService> first = Robolectric.buildService(TrackerService.class, intent).create();
        first.get().setActivityType(TrackerService.ACTIVITY_RUNNING);
        first.get().startTracking();
        // 30 s of clock are recorded before the pause.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        first.get().pauseTracking();
        // A new instance created after destroy must read back the paused state and the 30 s.
        first.destroy();
        TrackerService second = Robolectric.buildService(TrackerService.class, intent).create().get();
        assertTrue(second.isPaused());
        assertEquals(30_000, second.getElapsedTime());
        second.resumeTracking();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // 30 s carried over plus 10 s after resuming gives 40 000 ms.
        assertEquals(40_000, second.getElapsedTime());
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static MotionTypeActivity types(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).select();
        // Tab 2 of the main screen opens the sport types.
        return next(MotionTypeActivity.class);
    }

    /** Opens a walking session as a person would from the 运动 tab, with the service Android would bind. */
    private MotionActivity startSession(MainActivity main) {
        // Both grants up front let the start click go straight to the session with no prompt.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        if (service == null) {
            Intent intent = new Intent(app(), TrackerService.class);
            service = Robolectric.buildService(TrackerService.class, intent).create();
            // Binding returns this controller's binder, so the activity talks to the same service
            // the test inspects.
            shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), TrackerService.class), service.get().onBind(intent));
        }
        if (main != null) {
            types(main).findViewById(R.id.start).performClick();
        } else {
            app().startActivity(new Intent(app(), MotionActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        MotionActivity motion = next(MotionActivity.class);
        assertEquals(TrackerService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
        // The recorded start only lists the intent; startCommand delivers it to the controller's
        // service with flags 0 and start id 1.
        service.startCommand(0, 1);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The speech engine's init is answered by hand with SUCCESS so later announcements are
        // recorded.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        View countdown = motion.findViewById(R.id.countBack);
        // At most 400 steps of 10 ms, 4 s of clock, for the countdown to hide.
        for (int i = 0; i < 400 && countdown.getVisibility() != View.GONE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertEquals(View.GONE, countdown.getVisibility());
        // A marker on the map shows the session has placed its start point.
        waitFor(() -> !map(motion.findViewById(R.id.map)).getMarkers().isEmpty());
        return motion;
    }

    /** One fix of the GPS after 10 s northwards at the given latitude, lng 120. */
    private static void walk(double lat, double speed, float accuracy) {
        // Each walk adds 10 s of clock before its fix, so N walks add N × 10 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        fix(lat, 120.0, speed, accuracy);
    }

    private static void fix(double lat, double lng, double speed, float accuracy) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setSpeed((float) speed);
        location.setAccuracy(accuracy);
        // Both time stamps are read from SystemClock, which idleFor advances, so a fix carries the
        // moment it is fed in.
        location.setTime(SystemClock.currentGnssTimeClock().millis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        // Idling delivers the fix to the app's listeners before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Android's answer to the last permission request. */
    private static void answer(Activity activity, boolean granted) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // A new int array is all zeros and PERMISSION_GRANTED is 0, so on grant the results
        // already read granted; granting in the shadow app keeps later checks in line.
        int[] results = new int[request.requestedPermissions.length];
        if (granted) {
            shadowOf(app()).grantPermissions(request.requestedPermissions);
        } else {
            java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // Idling runs whatever the answer posts, such as closing the banner or starting the
        // session.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app started, past the system's permission screens; null if none. */
    private static Intent nextStart(Class<?> type) {
        Intent intent;
        do {
            intent = shadowOf(app()).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        if (intent != null) assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** 我的 → 我的发布 → the newest post; publishing runs in the background, so the list is reopened until it holds the post. */
    private static SquareActivity myFirstPost(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(4).select();
        shadowOf(Looper.getMainLooper()).idle();
        // Up to three openings of the list, attempts 0, 1 and 2; the third failure is rethrown.
        for (int attempt = 0; ; attempt++) {
            main.findViewById(R.id.release).performClick();
            PublishActivity mine = next(PublishActivity.class);
            RecyclerView list = mine.findViewById(R.id.recycler);
            try {
                waitFor(() -> list.getChildCount() > 0);
            } catch (AssertionError e) {
                if (attempt == 2) throw e;
                // Opening the list again reloads it from the start.
                continue;
            }
            list.getChildAt(0).performClick();
            SquareActivity post = next(SquareActivity.class);
            // The post's sport block must be visible before its fields are read.
            waitFor(() -> post.binding.motionContent.getRoot().getVisibility() == View.VISIBLE);
            return post;
        }
    }

    /** Waits for the screen's next refresh of the stats and returns the time shown. */
    private static String tick(MotionActivity motion) {
        TextView time = motion.findViewById(R.id.timeCount);
        // Clearing the text makes waitFor pass only once the screen writes a fresh value.
        time.setText("");
        waitFor(() -> time.length() > 0);
        return time.getText().toString();
    }

    private static AMap map(View mapView) {
        return ((MapView) mapView).getMap();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<String> spoken() {
        // Spoken text of the latest TTS instance, in the order it was spoken.
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
    }

    private static String last(List<String> list) {
        // An empty list throws, so it is called only after something was spoken.
        return list.get(list.size() - 1);
    }
}
