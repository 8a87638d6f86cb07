/*
 * Shows a list of domain name strings in a RecyclerView, one row per string, and turns each row's
 * buy area into a link that opens a registration search for that domain with a view intent. The
 * context passed to the constructor both inflates the rows and starts the activity. The list is
 * read live by the count and bind methods, so the caller must notify the adapter after changing
 * it.
 */
package com.evrifen.app.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrifen.app.R;

import java.util.ArrayList;

public class DomainListAdapter extends RecyclerView.Adapter<DomainListAdapter.ViewHolder> {
        Context context;
        ArrayList<String> listDomains;


        public DomainListAdapter(Context context, ArrayList<String> list_domains) {
        this.listDomains = list_domains;
        this.context = context;
    }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Rows are inflated against the parent without attaching, because RecyclerView attaches
        // them itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.domain_item_buy, parent, false));
    }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position)
    {
        holder.textView.setText(listDomains.get(position));
        // A new listener is set on every bind, so a recycled row opens the domain it shows now
        // rather than the one it showed before.
        holder.buy_now_local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the registrar's search for this domain through an affiliate link
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://shareasale.com/r.cfm?b=467188&u=YOUR_AFFILIATE_ID&m=46483&urllink=www%2Enamecheap%2Ecom%2Fdomains%2Fregistration%2Fresults%2Easpx%3Fdomain%3D" + listDomains.get(position) + "&afftrack=")));
            }
        });
    }

        @Override
        public int getItemCount()
    {
        return listDomains.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView textView;
        LinearLayout buy_now_local;
        public ViewHolder(View view)
        {
            super(view);

            textView = view.findViewById(R.id.domain_lbl);
            buy_now_local = view.findViewById(R.id.buy_now_local);
        }
    }
}
