/*
 * Starts a MotionServer, publishes its URL as the motion.server system property, then finds and
 * launches the app's launcher activity under Robolectric with native graphics. After the main
 * looper is drained, show() writes a PNG of the activity's window and, if one is up, of the latest
 * dialog, and print() lists the visible view tree. The server is stopped after both are written.
 */
package com.selnorel.motion;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import motionserver.MotionServer;

/**
 * The README's start command (mvn -B -q test -Prun): starts the replacement server of stubs/server, then the app as
 * Android would (manifest, App, the launcher activity) under Robolectric; writes a screenshot of what it shows to
 * app/target/screenshots and prints its views with their ids and texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Integer.getInteger gives 0 when the motion.port property is unset or not a number.
        MotionServer server = MotionServer.start(Integer.getInteger("motion.port", 0));
        // Set before the activity is built, so code run during its launch can already read the
        // URL.
        System.setProperty("motion.server", server.url());
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits the lookup to this app's own launcher entry.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        // Passing the launcher intent makes it the activity's getIntent(); setup() drives it
        // through create, start and resume.
        Activity activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher)
                .setup().get();
        // Runs tasks posted during startup, so views or dialogs they add exist before drawing.
        shadowOf(Looper.getMainLooper()).idle();
        String name = activity.getClass().getSimpleName();
        show(activity.getWindow().getDecorView(), name);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog may return a dialog already dismissed, so only a showing one is drawn.
        if (dialog != null && dialog.isShowing()) {
            show(dialog.getWindow().getDecorView(), name + "-dialog");
        }
        server.stop();
    }

    private static void show(View root, String name) throws Exception {
        // Relative to the working directory: a MainActivity root gives
        // target/screenshots/MainActivity.png.
        File file = new File("target/screenshots/" + name + ".png");
        file.getParentFile().mkdirs();
        // createBitmap rejects a zero size, so a view not laid out still gets a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
        print(root, "");
    }

    private static void print(View view, String indent) {
        // A hidden or gone view is skipped with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Generated ids and NO_ID (-1) are not above 0 or have no entry, so only positive ids are
        // looked up.
        String id = view.getId() > 0 && view.getResources() != null ? " #" + idName(view) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            // Each level adds two spaces, so a child of the root prints as "  TextView #title
            // \"Hi\"".
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            // getResourceEntryName throws for an id with no resource entry; the id is then printed
            // as hex, e.g. 0x7f0a0012 as "7f0a0012".
            return Integer.toHexString(view.getId());
        }
    }
}
