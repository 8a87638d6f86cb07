package com.evrifen.app;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Fills a page template with the site's name, address and contact e-mail. This screen makes a
 * privacy policy; TermsAndConditionsGenerator is the same screen with its own title and template.
 */
public class PrivacyPolicyGenerator extends AppCompatActivity {

    protected int titleRes = R.string.pp_title;
    protected int templateRes = R.string.pp_template;
    EditText name_box, url_box, email_box;
    TextView generated_txt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getSupportActionBar().hide();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_generator);

        ((TextView) findViewById(R.id.generator_title)).setText(titleRes);
        name_box = findViewById(R.id.site_name_box);
        url_box = findViewById(R.id.site_url_box);
        email_box = findViewById(R.id.site_email_box);
        generated_txt = findViewById(R.id.generated_txt);

        findViewById(R.id.back_btn_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.generate_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = required(name_box);
                String url = required(url_box);
                String email = required(email_box);
                if (name == null || url == null || email == null) {
                    generated_txt.setText("");
                    return;
                }
                generated_txt.setText(getString(templateRes, name, url, email));
            }
        });
    }

    /**
     * The box's text, or null with an error on the box when it is empty.
     */
    private String required(EditText box) {
        String value = box.getText().toString().trim();
        if (value.equals("")) {
            box.setError("Required");
            return null;
        }
        return value;
    }
}
