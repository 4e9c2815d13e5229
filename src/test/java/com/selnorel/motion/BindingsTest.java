/*
 * Inflates every generated view binding found in two binding packages on the test classpath, and
 * fails if any binding has no root or if the number inflated differs from the expected total.
 */
package com.selnorel.motion;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import com.selnorel.motion.bean.UserInfoBean;
import com.selnorel.motion.utils.MMKVUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Objects;

/** Every view binding inflates its layout: each view it binds is there, with its type. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        UserInfoBean user = new UserInfoBean();
        user.setHead("http://127.0.0.1/head.png"); // the chat input shows the logged-in user's avatar
        // The user is stored before the activity is built, so any layout that reads the signed-in
        // user while inflating finds one.
        MMKVUtils.putBean("user_info", user);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The app theme is set before the inflater is taken, so themed attributes in the layouts
        // resolve.
        activity.setTheme(R.style.Theme_Motion);
        LayoutInflater inflater = LayoutInflater.from(activity);
        int count = 0;
        for (String pkg : new String[]{"com.example.motion.databinding", "com.example.mylibrary.databinding"}) {
            File dir = new File(Objects.requireNonNull(getClass().getClassLoader().getResource(pkg.replace('.', '/'))).toURI());
            for (String name : Objects.requireNonNull(dir.list())) {
                // Names with a dollar sign are nested class files, not bindings, so they are
                // skipped.
                if (name.contains("$")) {
                    continue;
                }
                Class<?> type = Class.forName(pkg + "." + name.replace(".class", ""));
                // Each binding class is loaded by name, and its static inflate(LayoutInflater) is
                // called reflectively with a null receiver.
                ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                assertNotNull(name, binding.getRoot());
                count++;
            }
        }
        if (count != 66 + 29) {
            throw new AssertionError(count + " bindings");
        }
    }
}
