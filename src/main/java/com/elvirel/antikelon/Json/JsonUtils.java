/*
 * Network helpers: a connectivity check, and a blocking GET that returns the whole response as one
 * UTF-8 string.
 */
package com.elvirel.antikelon.Json;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

public class JsonUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null info, which counts as unavailable.
        return info != null && info.isConnected();
    }

    /**
     * Returns the body of a GET of url, or null when the request fails.
     */
    public static String getJSONString(String url) {
        try (InputStream in = new URL(url).openStream()) {
            // The \\A delimiter matches only at the start of input, so the single token is the
            // whole body; an empty body has no token and gives "".
            Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
            return scanner.hasNext() ? scanner.next() : "";
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
