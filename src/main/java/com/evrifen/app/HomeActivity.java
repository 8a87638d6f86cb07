/*
 * Acts as the app's home menu: each tool card opens its own activity, a navigation drawer offers
 * settings, an about dialog, store rating, mail, blog, share and privacy links, and a banner ad
 * loads at start. colorize_text colours the card descriptions with HTML font tags; it reads
 * serptxt and ad_revenue_txt, so it must run after those fields are assigned. MyService is stopped
 * in onCreate, onStart and onResume, the counterpart to DomainAvailibilityChecker starting it. A
 * back press asks for confirmation before the activity finishes.
 */
package com.evrifen.app;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.navigation.NavigationView;
import com.evrifen.app.services.MyService;

public class HomeActivity extends AppCompatActivity {

    ImageView menu_btn;
    AdView mAdView;
    LinearLayout plag_btn;
    Toolbar toolbar;

    LinearLayout serpll,ad_revenue_btn;
    LinearLayout word_counter_btn;
    LinearLayout ppg_btn;
    LinearLayout tcg_btn;
    TextView serptxt;
    TextView ad_revenue_txt;
    TextView plag_text;
    LinearLayout keyword_btn;
    TextView keyword;
    TextView wc;
    TextView ppg;
    TextView tcg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getSupportActionBar().hide();
        super.onCreate(savedInstanceState);
        // Stopped here and again in onStart and onResume so the service is not left running while
        // this screen is shown; stopping a service that is not running has no effect.
        stopService(new Intent(getBaseContext(), MyService.class));
        Window window = this.getWindow();

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.primary_orange_main));
        // Every findViewById below depends on this layout being set first; lookups made before it
        // would return null.
        setContentView(R.layout.activity_home);

        // Starts Mobile Ads SDK initialisation. The completion callback does nothing, and the
        // banner request below does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = findViewById(R.id.adView);
        AdRequest ad_request = new AdRequest.Builder().build();
        mAdView.loadAd(ad_request);
        mAdView.setAdListener(new AdListener(){

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Code to be executed when an ad request fails.
                super.onAdFailedToLoad(loadAdError);
                Log.d("Banner:", loadAdError.toString());
            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                super.onAdLoaded();
                Log.d("Banner:", "Ad Loaded");
            }
        });

        menu_btn = findViewById(R.id.menu_btn_img);
        plag_btn = findViewById(R.id.plag_btn);
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);

        // The toggle ties drawer open and close events to the navigation_open and navigation_close
        // strings, and syncState matches the toggle to the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_open, R.string.navigation_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        serpll = findViewById(R.id.serp_checker);
        serptxt = findViewById(R.id.serp_text);
        ad_revenue_btn = findViewById(R.id.ad_revenue_btn);
        ad_revenue_txt = findViewById(R.id.dapa_text);
        // Called only after serptxt and ad_revenue_txt have been looked up, because colorize_text
        // sets their text.
        colorize_text();

        serpll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent serpc = new Intent(HomeActivity.this, SerpCheckerTool.class);
                startActivity(serpc);
            }
        });

        plag_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent pl = new Intent(HomeActivity.this, PlagiarismActivity.class);

                startActivity(pl);
            }
        });

        ad_revenue_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent ar = new Intent(HomeActivity.this, AdRevenueChecker.class);
                startActivity(ar);
            }
        });

        keyword_btn = findViewById(R.id.keyword_tool_btn);

        keyword_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent key = new Intent(HomeActivity.this, KeywordTool.class);
                startActivity(key);
            }
        });

        // Returns true for every item, including unknown ids, so each selection is reported as
        // handled.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {

                    case R.id.home:
                        // Already on the home screen, so this item only closes the drawer.
                        drawerLayout.closeDrawers();
                        break;
                    case R.id.app_setting:
                        Intent appSettings = new Intent(HomeActivity.this, AppSettings.class);
                        startActivity(appSettings);
                        break;
                    case R.id.about_us:
                        // The dialog has no buttons, so it is dismissed by touching outside it or
                        // pressing back.
                        AlertDialog.Builder dbuilder = new AlertDialog.Builder(HomeActivity.this);
                        String msg = "SeoBox is started with the main objective to provide" +
                                " premium SEO & Digital Marketing Tools to new Bloggers, " +
                                "Developers & Other Digital Creators absolutely for FREE";
                        dbuilder.setMessage(msg);
                        String title = "About Us";
                        dbuilder.setTitle(title);
                        dbuilder.setIcon(R.drawable.info_grey);
                        AlertDialog dialog = dbuilder.create();
                        dialog.show();
                        break;
                    case R.id.rate_us:
                        // The store listing URL is built from the running app's package name, so
                        // it follows the installed package id.
                        String id = getPackageName();
                        Intent rateUs = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id="+id));
                        startActivity(rateUs);
                        break;
                    case R.id.contact_us:
                        Intent mail = new Intent(Intent.ACTION_VIEW);
                        mail.setData(Uri.parse("mailto:contact@seobox.example"));
                        // If no installed app handles mailto, the ActivityNotFoundException is
                        // caught and a short toast is shown instead.
                        try {
                            startActivity(mail);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(HomeActivity.this, "No mail app found", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.read_blog:
                        Intent readBlog = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://blog.seobox.example/blog"));
                        startActivity(readBlog);
                        break;

                    case R.id.share_app:
                        Intent share = new Intent(Intent.ACTION_SEND);

                        share.setType("text/plain");

                        // The shared link uses the same package-name-based store URL as the
                        // rate-us item.
                        String shareText = "Download SeoBox App #1 Free SEO & Digital Marketing Tools App  : https://play.google.com/store/apps/details?id=" + getPackageName();

                        share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                        share.putExtra(Intent.EXTRA_TEXT, shareText);

                        // The chooser makes the user pick the sharing app each time, even if a
                        // default has been set.
                        startActivity(Intent.createChooser(share, "Share Via"));

                        break;
                    case R.id.pp:
                        Intent privacyPolicy = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://seobox.example/privacy"));
                        startActivity(privacyPolicy);
                        break;
                }
                return true;
            }
        });

        menu_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // START opens the drawer from the leading edge, which is the left side in
                // left-to-right layouts.
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });

        keyword_btn = findViewById(R.id.keyword_tool_btn);
        word_counter_btn = findViewById(R.id.word_counter_tool_btn);
        ppg_btn = findViewById(R.id.pp_gen_btn);
        tcg_btn = findViewById(R.id.tc_gen_btn);


        word_counter_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent word = new Intent(HomeActivity.this,WordCounter.class);
                startActivity(word);
            }
        });

        ppg_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent ppg = new Intent(HomeActivity.this, PrivacyPolicyGenerator.class);
                startActivity(ppg);
            }
        });

        tcg_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent tc = new Intent(HomeActivity.this, TermsAndConditionsGenerator.class);
                startActivity(tc);
            }
        });

        LinearLayout domain = findViewById(R.id.domain_checker);

        domain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the domain checker, which starts MyService; this activity stops it again
                // when the user returns.
                Intent dc = new Intent(HomeActivity.this, DomainAvailibilityChecker.class);
                startActivity(dc);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds the card descriptions by joining plain text with font-tagged fragments and rendering
     * them through Html.fromHtml. For example, the keyword card is a plain lead-in followed by
     * three parts in different colours. Each TextView is looked up here, except serptxt and
     * ad_revenue_txt, which onCreate must have assigned first.
     */
    public void colorize_text(){
        keyword = findViewById(R.id.keyword_tool_btn_text);
        String keyword_text = "Find hundreds of profitable keywords with ";
        String c1 = "<font color='#FF4500'>Search Volume, </font>";
        String c2 = "<font color='#010457'>SEO Difficulty</font> & ";
        String c3 = "<font color='#4CAF50'>CPC</font> in seconds. ";
        keyword.setText(Html.fromHtml(keyword_text+c1+c2+c3));

        wc = findViewById(R.id.word_counter_tool_btn_text);
        String wc_text = "Count total number of <font color='#FF4500'>words & characters </font> in your articles or blog posts.";
        wc.setText(Html.fromHtml(wc_text));

        ppg = findViewById(R.id.pp_gen_text);
        String ppg_text = "Generate <font color='#FF4500'>Privacy Policy</font> page for your blogs, " +
                "websites, or business in few clicks.";
        ppg.setText(Html.fromHtml(ppg_text));

        tcg = findViewById(R.id.tcg_text);
        String tc_text = "Generate <font color='#FF4500'>Terms & Condition</font> page for your blogs, " +
                "websites, or business in few clicks.";
        tcg.setText(Html.fromHtml(tc_text));

        TextView domain = findViewById(R.id.domain_txt);
        String domain_text = "Easily <font color='#FF4500'>find & buy</font> your domain name with our instant Domain Availability Checker.";
        domain.setText(Html.fromHtml(domain_text));


        // Parentheses and the ampersand-free wording render as plain text; only the font tag is
        // turned into a span.
        serptxt.setText(Html.fromHtml("Check current SERP (<font color='#FF4500'>Search Engine Results Page</font>) for any specific keyword for free!"));

        ad_revenue_txt.setText(Html.fromHtml("<font color='#FF4500'>Calculate </font>how much <font color='#FF4500'>Ad Revenue</font> you can make by displaying advertisements on your website or blogs."));

        TextView plagiarism_text = findViewById(R.id.plag_text);
        String plt = "Use our <font color='#FF4500'>Free Plagiarism Checker </font>to detect whether your content is similar to any other text content elsewhere on the web.";

        plagiarism_text.setText(Html.fromHtml(plt));
    }

    /**
     * Replaces the default back behaviour with a confirmation dialog. Yes finishes this activity;
     * No has a null listener, so the dialog just closes and the user stays on the home screen.
     */
    @Override
    public void onBackPressed() {

        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Exit")
                .setMessage("Do you want to exit ?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    @Override
    protected void onResume() {
        // Stopping on resume too means that coming back from any tool screen, including the domain
        // checker that started the service, leaves it stopped.
        stopService(new Intent(HomeActivity.this,MyService.class));
        super.onResume();
    }

    @Override
    protected void onStart() {
        // Runs before onResume on each return, so the service is stopped as early as the screen
        // becomes visible.
        stopService(new Intent(HomeActivity.this, MyService.class));
        super.onStart();
    }
}
