/*
 * Checks through Robolectric that the splash screen starts MainActivity and finishes after three
 * seconds. When its application reports another package name, it only finishes.
 */
package com.elvirel.antikelon.Activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void opensMainActivityAfterThreeSeconds() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Advancing the paused main looper by three seconds runs the splash's delayed work.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void otherPackageClosesWithoutMainActivity() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Activity.getApplication returns this field, so the splash now sees OtherPackage's
        // package name.
        ReflectionHelpers.setField(splash, "mApplication", new OtherPackage());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    public static class OtherPackage extends Application {
        @Override
        public String getPackageName() {
            // Any name other than this app's package; the splash must then close without opening
            // MainActivity.
            return "com.other.twicekpopwallpapers";
        }
    }
}
