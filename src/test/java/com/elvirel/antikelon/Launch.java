/*
 * Runs the app end to end under Robolectric as a JUnit test, prints what it shows, and offers
 * helpers the other tests share. start() launches the package's launcher activity and lets three
 * simulated seconds pass. It then builds whatever activity that one started, waits for loading,
 * and prints the grid's URLs and any toast or dialog title.
 */
package com.elvirel.antikelon;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elvirel.antikelon.Utilities.ItemsWppList;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The start (see README), not a test. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        // With no content property set, the server serves stubs/sample.
        server.ContentServer.start();
        Context app = RuntimeEnvironment.getApplication();
        Activity splash = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Robolectric records started intents without creating their activities, so the next one
        // is built by hand.
        Activity shown = open(shadowOf(splash).getNextStartedActivity());
        awaitLoad();
        System.out.println("Activity: " + shown.getClass().getName());
        System.out.println("Grid: " + gridUrls(shown));
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            System.out.println("Toast: " + toast);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null) {
            TextView title = dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle);
            System.out.println("Dialog: " + title.getText());
        }
    }

    static Activity open(Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException if the intent names a class that isn't an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until the loads started so far have ended. */
    public static void awaitLoad() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The serial executor runs tasks one at a time in submission order. This countdown
        // therefore runs only after every AsyncTask queued on it earlier has finished; tasks on
        // other executors are not waited for.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        done.await();
        // Running the main looper then delivers the onPostExecute results those tasks posted.
        shadowOf(getMainLooper()).idle();
    }

    /** The image URLs as the grid's adapter holds them. */
    public static List<String> gridUrls(Activity activity) {
        List<String> urls = new ArrayList<>();
        RecyclerView grid = activity.findViewById(R.id.recyNewUpdate);
        // With no adapter, as before a load completes or after a failed parse, the result is an
        // empty list.
        if (grid.getAdapter() != null) {
            for (ItemsWppList item : ReflectionHelpers.<List<ItemsWppList>>getField(grid.getAdapter(), "mItems")) {
                urls.add(item.getImg_url());
            }
        }
        return urls;
    }
}
