/*
 * Shows a list of PromoApp entries in a RecyclerView, inflating each row from off_my_grid and
 * filling it with the entry's name, in the shared AppPromotions typeface, and its icon.
 * createAppViewHolder passes the same list reference to every holder, so the position used for
 * binding here and the position a holder reads on click both index into one list. The adapter is
 * declared without a holder type, so onBindViewHolder casts back to AppViewHolder.
 */
package com.alnezo.autolivewallpaper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * Kept by reference, not copied. getItemCount, binding and every holder's click handler all
     * read this one list.
     */
    private List<PromoApp> apps;

    public AppListAdapter(Context context, List<PromoApp> apps) {
        this.apps = apps;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createAppViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        // The cast holds because createAppViewHolder is the only place this adapter makes holders.
        bindAppViewHolder((AppViewHolder) viewHolder, pos);
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }



    public void bindAppViewHolder(AppViewHolder holder, int pos) {
        // Name, typeface and icon are set on every bind, so a recycled row keeps nothing from the
        // entry it showed before.
        holder.nameView.setText(apps.get(pos).getAppName());
        holder.nameView.setTypeface(AppPromotions.typeface);
        holder.iconView.setImageResource(apps.get(pos).getIconResId());
    }

    public AppViewHolder createAppViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is ignored, so every row uses the same layout.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.off_my_grid, null);
        return new AppViewHolder(itemView,apps);
    }
}
