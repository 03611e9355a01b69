/*
 * Fetches a JSON feed from URL_DATA on a background AsyncTask and shows its image URLs in a grid
 * RecyclerView. onCreateView builds the views and starts the first load when the network is
 * available. Swipe-to-refresh and the refresh menu item first empty the lists, then start a new
 * MyTask. Each MyTask parses the "wppitems" array into ItemsWppList entries and installs a fresh
 * RecyclerNewsAdapter. It then copies every URL into allListImage and the static allArrayImage. A
 * null or empty response opens a dialog that offers a retry.
 */
package com.elvirel.antikelon.Fragments;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.elvirel.antikelon.Adapter.RecyclerNewsAdapter;
import com.elvirel.antikelon.Json.JsonUtils;
import com.elvirel.antikelon.R;
import com.elvirel.antikelon.Utilities.ItemsWppList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.elvirel.antikelon.Config.SET_GRID_COLUM;
import static com.elvirel.antikelon.Config.URL_DATA;

public class LatestNewUpdate extends Fragment {

    SwipeRefreshLayout swipeRefreshLayout = null;
    private RecyclerView mRecyclerView;

    private RecyclerNewsAdapter mAdapter;
    private List<ItemsWppList> listItemsWpp;
    /**
     * Holds the most recently started MyTask, set in onPreExecute so that a newer load can cancel
     * it.
     */
    private MyTask mTask;
    ProgressBar mProgressBar;
    /**
     * Collects the image URLs of the loaded items in list order and is rebuilt on each load.
     */
    public ArrayList<String> allListImage;
    /**
     * Static array copy of allListImage, readable without a fragment instance; it is replaced
     * after every successful load.
     */
    public static String[] allArrayImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_latest_new_update, container, false);

        // Required for onCreateOptionsMenu to be called, which adds the refresh action to the
        // action bar.
        setHasOptionsMenu(true);

        mRecyclerView = rootView.findViewById(R.id.recyNewUpdate);
        mProgressBar  = rootView.findViewById(R.id.progressBar);
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue, R.color.red);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), SET_GRID_COLUM));

        listItemsWpp = new ArrayList<>();

        allListImage = new ArrayList<String>();
        // Starts as a zero-length array until the first load fills it.
        allArrayImage = new String[allListImage.size()];

        // Without a network no request is made, and the grid stays empty until a refresh succeeds.
        if (JsonUtils.isNetworkAvailable(getActivity())) {
            new MyTask().execute(URL_DATA);
        } else {
            Toast.makeText(getActivity(), "Please enable your internet connection", Toast.LENGTH_SHORT).show();
        }

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (JsonUtils.isNetworkAvailable(getActivity())) {
                    // The swipe spinner is hidden at once because MyTask shows its own progress
                    // bar for the load.
                    swipeRefreshLayout.setRefreshing(false);
                    // Items and URLs are emptied before the new load starts, so entries do not
                    // pile up across refreshes. clearData also tells the current adapter which
                    // positions were removed.
                    clearData();
                    listItemsWpp.clear();
                    allListImage.clear();
                    new MyTask().execute(URL_DATA);
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(getActivity(), "Please enable your internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });


        return rootView;

    }
    /**
     * Empties the list from the front and reports one range removal to the adapter, if one is set.
     * For example, size 12 notifies positions 0 through 11.
     */
    public void clearData() {
        int size = listItemsWpp.size();

        if (size > 0) {
            for (int i = 0; i < size; i++) {
                listItemsWpp.remove(0);
            }
            if (mAdapter != null) mAdapter.notifyItemRangeRemoved(0, size);
        }
    }
    // ini untuk menambahkan refresh pada action bar
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_refresh, menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Takes the same steps as the swipe refresh listener, so both paths leave the lists in the
        // same state.
        if (item.getItemId() == R.id.action_refresh) {
            if (JsonUtils.isNetworkAvailable(getActivity())) {
                swipeRefreshLayout.setRefreshing(false);
                clearData();
                listItemsWpp.clear();
                allListImage.clear();
                new MyTask().execute(URL_DATA);
            } else {
                swipeRefreshLayout.setRefreshing(false);
                Toast.makeText(getActivity(), "Please enable your internet connection", Toast.LENGTH_SHORT).show();
            }
        }
        return super.onOptionsItemSelected(item);

    }
    /**
     * Takes a feed URL and downloads its text off the UI thread. onPreExecute and onPostExecute
     * run on the UI thread, so they can touch the views directly.
     */
    public class MyTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A newer load replaces one still running, so their items are not added twice.
            if (mTask != null) mTask.cancel(true);
            mTask = this;
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String...params) {

            // Only the first parameter is used. onPostExecute treats a null or empty result as a
            // lost connection.
            return JsonUtils.getJSONString(params[0]);
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            mProgressBar.setVisibility(View.GONE);
            // A null or empty body skips parsing entirely and goes to the retry dialog in the else
            // branch.
            if (result != null && result.length() != 0) {

                try {
                    JSONObject baseJsonResponse = new JSONObject(result);
                    // Expects an object with a "wppitems" array whose entries each hold an
                    // "img_url" string. A missing key throws JSONException, which is only logged:
                    // items added before the error stay in listItemsWpp, but no new adapter is
                    // set.
                    JSONArray array = baseJsonResponse.getJSONArray("wppitems");

                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);

                        ItemsWppList item = new ItemsWppList(obj.getString("img_url"));

                        listItemsWpp.add(item);
                    }
                    // A new adapter wraps listItemsWpp on each load. mAdapter keeps this reference
                    // so that clearData can report removals to it.
                    mAdapter = new RecyclerNewsAdapter(getActivity(), listItemsWpp);

                    mRecyclerView.setAdapter(mAdapter);

                } catch (JSONException e) {

                    e.printStackTrace();
                }
                // Runs even after a parse error, so the URL list always matches whatever items
                // were added to listItemsWpp.
                for (int i = 0; i < listItemsWpp.size(); i++) {
                    allListImage.add(listItemsWpp.get(i).getImg_url());
                }
                // toArray with a zero-length argument returns a new array sized to the list, for
                // example twenty URLs give a twenty-element array.
                allArrayImage = allListImage.toArray(new String[0]);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("SERVER DISCONNECTED")
                        .setIcon(R.drawable.fail)
                        .setPositiveButton("Refresh",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        // A retry starts only when the network is available;
                                        // otherwise the tap just closes the dialog and the grid
                                        // stays as it was.
                                        if (JsonUtils.isNetworkAvailable(getActivity())) {
                                            new MyTask().execute(URL_DATA);
                                        }
                                    }
                                })
                        .setNegativeButton(
                                "No",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();
                                    }
                                }).create().show();

            }
        }
    }
}
