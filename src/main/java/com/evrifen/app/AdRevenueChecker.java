/*
 * Turns three numbers typed by the user into a revenue estimate. Daily revenue is page views times
 * click-through rate (a percentage) times cost per click, and the monthly and yearly figures are
 * that daily value times 30 and 365. The calculate button reads all three boxes through read,
 * which marks any box without a number, and clears the results if any is missing. The back icon
 * closes the screen.
 */
package com.evrifen.app;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

/**
 * Estimates ad revenue from daily page views, click-through rate and cost per click.
 */
public class AdRevenueChecker extends AppCompatActivity {

    EditText page_views_box, ctr_box, cpc_box;
    TextView daily_txt, monthly_txt, yearly_txt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getSupportActionBar().hide();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_revenue_checker);

        page_views_box = findViewById(R.id.page_views_box);
        ctr_box = findViewById(R.id.ctr_box);
        cpc_box = findViewById(R.id.cpc_box);
        daily_txt = findViewById(R.id.daily_revenue_txt);
        monthly_txt = findViewById(R.id.monthly_revenue_txt);
        yearly_txt = findViewById(R.id.yearly_revenue_txt);

        findViewById(R.id.back_btn_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.calculate_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All three boxes are read before the null check, so in one press every box
                // lacking a number gets its own error, not just the first.
                Double views = read(page_views_box);
                Double ctr = read(ctr_box);
                Double cpc = read(cpc_box);
                if (views == null || ctr == null || cpc == null) {
                    daily_txt.setText("");
                    monthly_txt.setText("");
                    yearly_txt.setText("");
                    return;
                }
                // Clicks a day are the views times the click-through rate; each click earns the CPC.
                double daily = views * ctr / 100 * cpc;
                // Locale.US keeps a dot as the decimal mark on every device. For example, 1000
                // views, CTR 2 and CPC 0.5 give 1000 * 2 / 100 * 0.5 = 10, shown as $10.00,
                // $300.00 and $3650.00.
                daily_txt.setText(String.format(Locale.US, "Daily revenue : $%.2f", daily));
                monthly_txt.setText(String.format(Locale.US, "Monthly revenue : $%.2f", daily * 30));
                yearly_txt.setText(String.format(Locale.US, "Yearly revenue : $%.2f", daily * 365));
            }
        });
    }

    /**
     * The box's number, or null with an error on the box when it holds none.
     */
    private Double read(EditText box) {
        try {
            return Double.parseDouble(box.getText().toString().trim());
        } catch (NumberFormatException e) {
            box.setError("Enter a number");
            return null;
        }
    }
}
