/*
 * Shows whether a Google sign-in is stored under "user" in the "user" preferences and lets the
 * user remove it. showStatus runs once when the screen opens and again after each logout, so the
 * text follows the stored value.
 */
package com.evrifen.app;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's one setting: the Google sign-in that KeywordTool keeps as "user" in the "user"
 * preferences. Logging out removes it, so the keyword tool asks for sign-in again.
 */
public class AppSettings extends AppCompatActivity {

    SharedPreferences sharedPreferences;
    TextView status_txt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getSupportActionBar().hide();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_settings);

        sharedPreferences = getSharedPreferences("user", 0);
        status_txt = findViewById(R.id.login_status_txt);
        showStatus();

        findViewById(R.id.back_btn_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.logout_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // commit writes synchronously, so showStatus on the next line already sees the key
                // gone. Removing a missing key leaves nothing stored, so a second logout shows the
                // same status.
                sharedPreferences.edit().remove("user").commit();
                showStatus();
            }
        });
    }

    private void showStatus() {
        // Any stored value counts as signed in; its content is not read.
        if (sharedPreferences.getString("user", null) != null) {
            status_txt.setText("Signed in with Google.");
        } else {
            status_txt.setText("Not signed in. The keyword tool asks you to sign in with Google.");
        }
    }
}
