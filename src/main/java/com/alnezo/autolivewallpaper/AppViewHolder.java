/*
 * Holds one promotion row's icon and name views and opens the tapped app's store page. The adapter
 * fills in the views. A tap on the row reaches onClick, which looks up the entry in the shared
 * list and sends an ACTION_VIEW intent for its URL. A toast appears if no activity can handle the
 * intent.
 */
package com.alnezo.autolivewallpaper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public ImageView iconView;
    public TextView nameView;
    /**
     * Static, so it holds the context of whichever holder was built last. onClick starts its
     * activity and shows its toast through this field.
     */
    public static Context context;
    List<PromoApp> apps;
    public AppViewHolder(View itemView, List<PromoApp> apps) {
        super(itemView);
        // The listener sits on the whole item view, so a tap anywhere in the row counts as a
        // click.
        itemView.setOnClickListener(this);
        context = itemView.getContext();
        this.apps=apps;
        // Both IDs must exist in off_my_grid. Otherwise findViewById returns null and the
        // adapter's bind step throws when it sets text or image.
        nameView = itemView.findViewById(R.id.country_name);
        iconView = itemView.findViewById(R.id.imageView1);
    }

    @Override
    public void onClick(View view) {
        // The URL is taken from the list at this holder's adapter position.
        Uri uri = Uri.parse(apps.get(getAdapterPosition()).getAppUrl());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            // If no installed app handles the URI, startActivity throws ActivityNotFoundException,
            // which the catch below turns into a toast.
            context.startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }
}
