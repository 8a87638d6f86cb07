/*
 * Lists search results in a RecyclerView from parallel lists, pairing the title and link at each
 * index, and opens that link with a view intent when the row's button is tapped. The row count
 * follows the title list, so the link list needs at least as many entries or binding throws
 * IndexOutOfBoundsException. The context inflates rows and starts the activity.
 */
package com.evrifen.app.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrifen.app.R;

import java.util.ArrayList;

public class SerpAdapter extends RecyclerView.Adapter<SerpAdapter.ViewHolder> {
    Context context;
    ArrayList<String> positionList;
    ArrayList<String> titleList;
    ArrayList<String> linkList;

    public SerpAdapter(ArrayList<String> positionList, ArrayList<String> titleList, ArrayList<String> linkList, Context context) {
        this.positionList = positionList;
        this.titleList = titleList;
        this.linkList = linkList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_serp, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int i) {
        // Titles are numbered from one, so index 0 with the title "Home" shows "1. Home".
        holder.titleLbl.setText((i+1) + ". " + titleList.get(i));
        holder.linkLbl.setText(linkList.get(i));
        holder.btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored link string is parsed unchanged into the intent's data URI.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkList.get(i))));
            }
        });
    }

    @Override
    public int getItemCount() {
        return titleList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView titleLbl;
        TextView linkLbl;
        ImageView btnOpen;

        public ViewHolder(View view)
        {
            super(view);

            titleLbl = view.findViewById(R.id.titlelbl);
            linkLbl = view.findViewById(R.id.linkLbl);
            btnOpen = view.findViewById(R.id.btnOpen);
        }
    }
}
