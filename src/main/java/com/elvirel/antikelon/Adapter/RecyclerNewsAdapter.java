/*
 * Feeds a RecyclerView one ImageView per ItemsWppList. Each view is inflated from item_wallpaper,
 * and Picasso fills it from the item's image URL.
 */
package com.elvirel.antikelon.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elvirel.antikelon.R;
import com.elvirel.antikelon.Utilities.ItemsWppList;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RecyclerNewsAdapter extends RecyclerView.Adapter<RecyclerNewsAdapter.ViewHolder> {

    private Context mContext;
    private List<ItemsWppList> mItems;

    public RecyclerNewsAdapter(Context context, List<ItemsWppList> items) {
        mContext = context;
        // Keeps the caller's list reference as given; getItemCount and binding read it each time.
        mItems = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast needs item_wallpaper's root view to be an ImageView, or this throws
        // ClassCastException.
        return new ViewHolder((ImageView) LayoutInflater.from(mContext).inflate(R.layout.item_wallpaper, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Picasso ties each load to its target view, so a recycled holder drops its old request
        // and takes the new URL.
        Picasso.with(mContext).load(mItems.get(position).getImg_url()).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        ViewHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
