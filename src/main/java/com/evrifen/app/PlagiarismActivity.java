/*
 * Sends the trimmed text of the box to the plagiarism API's check endpoint and fills three views
 * from the answer: the plagiarised and unique percentages and the matching sources, one per line.
 * The button handler validates the text and calls checkPlagiarism, which builds a Retrofit client
 * and enqueues the request. The views change only inside the callback, so earlier results stay
 * until a successful answer arrives. Failures and unusable answers only show a toast.
 */
package com.evrifen.app;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evrifen.app.models.PlagiarismModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Sends the user's text to a plagiarism API and shows how much of it was found on other pages.
 */
public class PlagiarismActivity extends AppCompatActivity {

    EditText text_box;
    TextView plagiarised_txt, unique_txt, links_txt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getSupportActionBar().hide();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plagiarism);

        text_box = findViewById(R.id.plag_textbox);
        plagiarised_txt = findViewById(R.id.plagiarised_txt);
        unique_txt = findViewById(R.id.unique_txt);
        links_txt = findViewById(R.id.links_txt);

        findViewById(R.id.back_btn_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.check_plag_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = text_box.getText().toString().trim();
                // Blank or whitespace-only text sends nothing and only turns the hint red; a later
                // valid press sets it back to white.
                if (text.equals("")) {
                    text_box.setHintTextColor(Color.RED);
                    return;
                }
                text_box.setHintTextColor(Color.WHITE);
                checkPlagiarism(text);
            }
        });
    }

    public void checkPlagiarism(String text) {
        // A new client is built for each check. Its base URL comes from a system property with a
        // default, and must end in a slash for the relative path check to resolve under it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("seobox.plagiarism.url", "https://plagiarism-api.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        retrofit.create(RetrofitAPI.class).checkPlagiarism(text).enqueue(new Callback<PlagiarismModel>() {
            @Override
            public void onResponse(Call<PlagiarismModel> call, Response<PlagiarismModel> response) {
                PlagiarismModel result = response.body();
                // A non-2xx status or an empty body is treated like no answer.
                if (!response.isSuccessful() || result == null) {
                    Toast.makeText(PlagiarismActivity.this, "Could not check the text", Toast.LENGTH_SHORT).show();
                    return;
                }
                plagiarised_txt.setText("Plagiarised : " + result.getPlagiarized() + "%");
                unique_txt.setText("Unique : " + result.getUnique() + "%");
                links_txt.setText(TextUtils.join("\n", result.getSources()));
            }

            @Override
            public void onFailure(Call<PlagiarismModel> call, Throwable t) {
                Toast.makeText(PlagiarismActivity.this, "Network error", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
