/*
 * Binds a list of strings to RecyclerView rows, one row per entry, each using Android's built-in
 * one-line list item layout.
 */
package com.evrifen.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Shows one row per keyword idea. Taps are handled by the RecyclerView's item touch listener.
 */
public class DataAdapter extends RecyclerView.Adapter<DataAdapter.ViewHolder> {
    Context context;
    ArrayList<String> ideas;

    public DataAdapter(Context context, ArrayList<String> ideas) {
        this.context = context;
        // The list is kept by reference, so the row count follows its current size at each
        // getItemCount call.
        this.ideas = ideas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent but not attached, because RecyclerView attaches rows
        // itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.textView.setText(ideas.get(position));
    }

    @Override
    public int getItemCount() {
        return ideas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public ViewHolder(View view) {
            super(view);
            // text1 is the TextView inside android.R.layout.simple_list_item_1.
            textView = view.findViewById(android.R.id.text1);
        }
    }
}
