/*
 * Binds a list of string maps to rows. Each row is a padded TextView built in code that shows the
 * entry's "name", and a tap starts an ACTION_VIEW intent for its "link" from the stored context.
 * The adapter keeps the caller's list itself, so later changes appear only after it is notified.
 */
package com.renrario.photoeditor.gloryadapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/** Shows each app's "name"; a tap opens its "link". */
public class AdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<HashMap<String, String>> appList;

    public AdAdapter(Context context, ArrayList<HashMap<String, String>> appList) {
        this.context = context;
        this.appList = appList;
    }

    @Override
    public int getItemCount() {
        // Read from the list on every call, so the count follows the list whenever the adapter is
        // notified.
        return appList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // Padding values are raw pixels, not dp.
        textView.setPadding(8, 24, 8, 24);
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // final so the listener can capture this row's entry. Each bind sets a fresh listener, so
        // a recycled row never opens its previous link.
        final HashMap<String, String> app = appList.get(position);
        ((TextView) holder.itemView).setText(app.get("name"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.get("link"))));
            }
        });
    }
}
