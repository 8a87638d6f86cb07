/*
 * Looks up the results page of a trimmed keyword and lists each result's rank, title and link in a
 * RecyclerView. The button handler rejects blank input by turning the hint red; otherwise it calls
 * checkSerp, which builds a Retrofit client and enqueues the search request. On success the
 * callback splits the results into three parallel lists and hands them to a new SerpAdapter,
 * replacing whatever the list showed before. Errors show a toast and leave the list as it was.
 */
package com.evrifen.app;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrifen.app.adapters.SerpAdapter;
import com.evrifen.app.models.SerpCheckerModel;
import com.evrifen.app.models.SerpMain;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Shows the search results page of a keyword, one row per result in rank order.
 */
public class SerpCheckerTool extends AppCompatActivity {

    EditText search_box;
    RecyclerView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getSupportActionBar().hide();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serp_checker_tool);

        search_box = findViewById(R.id.serp_search_textbox);
        listView = findViewById(R.id.recyclerView);
        // Without a layout manager the RecyclerView lays out no rows.
        listView.setLayoutManager(new LinearLayoutManager(this));

        findViewById(R.id.back_btn_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.search_serp_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String keyword = search_box.getText().toString().trim();
                if (keyword.equals("")) {
                    search_box.setHintTextColor(Color.RED);
                    return;
                }
                search_box.setHintTextColor(Color.WHITE);
                checkSerp(keyword);
            }
        });
    }

    public void checkSerp(String keyword) {
        // A fresh client is built for each search, on a base URL from a system property with a
        // default.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("seobox.serp.url", "https://serp-api.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        retrofit.create(RetrofitAPI.class).getSerp(keyword).enqueue(new Callback<SerpMain>() {
            @Override
            public void onResponse(Call<SerpMain> call, Response<SerpMain> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    Toast.makeText(SerpCheckerTool.this, "No results", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The three lists stay index-aligned: entry i of each comes from the i-th result,
                // in the order the API returned them.
                ArrayList<String> positionList = new ArrayList<>();
                ArrayList<String> titleList = new ArrayList<>();
                ArrayList<String> linkList = new ArrayList<>();
                for (SerpCheckerModel result : response.body().getResults()) {
                    // String.valueOf turns the numeric rank into the text the adapter shows; for
                    // example, 3 becomes "3".
                    positionList.add(String.valueOf(result.getPosition()));
                    titleList.add(result.getTitle());
                    linkList.add(result.getLink());
                }
                // A new adapter is set on each success, so old rows are replaced rather than
                // appended to.
                listView.setAdapter(new SerpAdapter(positionList, titleList, linkList, SerpCheckerTool.this));
            }

            @Override
            public void onFailure(Call<SerpMain> call, Throwable t) {
                Toast.makeText(SerpCheckerTool.this, "Network error", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
