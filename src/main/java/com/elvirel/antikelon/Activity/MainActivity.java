/*
 * Shows a LatestNewUpdate fragment as the activity's whole content.
 */
package com.elvirel.antikelon.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.elvirel.antikelon.Fragments.LatestNewUpdate;

public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On restore the fragment manager re-adds the fragment itself; adding here too would stack
        // two.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new LatestNewUpdate()).commit();
        }
    }
}
