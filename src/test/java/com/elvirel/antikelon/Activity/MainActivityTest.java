/*
 * Drives MainActivity through Robolectric against the local content server, writing each test's
 * items.json into a fresh temporary folder. open() builds the activity and waits for its
 * background load, so the checks see the finished grid, allArrayImage, the progress bar, a toast
 * or a dialog.
 */
package com.elvirel.antikelon.Activity;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elvirel.antikelon.Launch;
import com.elvirel.antikelon.R;
import com.elvirel.antikelon.Fragments.LatestNewUpdate;

import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public TemporaryFolder content = new TemporaryFolder();

    @Before
    public void startServer() throws Exception {
        // The server reads this property on every request, so pointing it at this test's folder
        // works even when start() finds the port already bound and returns early.
        System.setProperty("content", content.getRoot().getPath());
        server.ContentServer.start();
    }

    void serve(String items) throws Exception {
        // Wraps the items in the wppitems array and overwrites the file; the server rereads it per
        // request, so a later serve changes what the next load gets.
        Files.write(content.getRoot().toPath().resolve("items.json"), ("{\"wppitems\": [" + items + "]}").getBytes());
    }

    static MainActivity open() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup() runs the activity lifecycle, which the tests expect to start the load; awaitLoad
        // lets that load finish before any assertion.
        Launch.awaitLoad();
        return activity;
    }

    @Test
    public void showsFiveColumnGrid() throws Exception {
        RecyclerView grid = open().findViewById(R.id.recyNewUpdate);
        assertEquals(5, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
    }

    @Test
    public void loadFillsGrid() throws Exception {
        serve("{\"img_url\": \"a\"}, {\"img_url\": \"b\"}, {\"img_url\": \"c\"}");
        MainActivity activity = open();
        assertEquals(asList("a", "b", "c"), Launch.gridUrls(activity));
        // Besides the adapter's list, the fragment's allArrayImage array must hold the same URLs
        // in feed order.
        assertArrayEquals(new String[] {"a", "b", "c"}, LatestNewUpdate.allArrayImage);
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void swipeAndMenuRefreshShowNewItemsOnly() throws Exception {
        serve("{\"img_url\": \"a\"}, {\"img_url\": \"b\"}");
        MainActivity activity = open();
        serve("{\"img_url\": \"c\"}");
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefreshLayout);
        // The listener field is private, so reflection fires the swipe refresh directly.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        Launch.awaitLoad();
        // Only the new feed shows: a and b are replaced, not kept beside c.
        assertEquals(asList("c"), Launch.gridUrls(activity));
        assertArrayEquals(new String[] {"c"}, LatestNewUpdate.allArrayImage);
        serve("{\"img_url\": \"d\"}");
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        // Clicking twice still leaves a single d, so repeated refreshes must not append to the
        // grid.
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        Launch.awaitLoad();
        assertEquals(asList("d"), Launch.gridUrls(activity));
    }

    @Test
    public void itemWithoutUrlStopsParse() throws Exception {
        serve("{\"img_url\": \"a\"}, {\"img_url\": \"b\"}, {}");
        MainActivity activity = open();
        RecyclerView grid = activity.findViewById(R.id.recyNewUpdate);
        assertArrayEquals(new String[] {"a", "b"}, LatestNewUpdate.allArrayImage);
        // The empty third object halts parsing after a and b are stored, and the grid never gets
        // an adapter.
        assertNull(grid.getAdapter());
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        Launch.awaitLoad();
        // A second load of the same feed leaves the array at a and b.
        assertArrayEquals(new String[] {"a", "b"}, LatestNewUpdate.allArrayImage);
    }

    @Test
    public void noNetworkShowsToast() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, JsonUtils.isNetworkAvailable reports false.
        shadowOf(manager).setActiveNetworkInfo(null);
        open();
        assertEquals("Please enable your internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverGivingNothingShowsDialog() throws Exception {
        // No items.json is written to the empty folder, so the server answers 404 for the feed.
        open();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle);
        assertEquals("SERVER DISCONNECTED", title.getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the dismissal that the button click posted, before checking.
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
