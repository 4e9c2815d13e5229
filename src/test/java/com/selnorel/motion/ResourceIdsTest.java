/*
 * Checks that the Theme.Motion style id in com.example.mylibrary.R resolves to this app's resource
 * name and equals the app's own R id, so code that uses either class reaches the same style.
 */
package com.selnorel.motion;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The committed R classes and the R that aapt2 generates name the same resources. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {
    @Test
    public void committedIdsNameTheSameResources() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        assertEquals("com.selnorel.motion:style/Theme.Motion",
                resources.getResourceName(com.example.mylibrary.R.style.Theme_Motion));
        assertEquals(com.example.mylibrary.R.style.Theme_Motion, R.style.Theme_Motion);
    }
}
