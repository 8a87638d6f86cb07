/*
 * Lets the user type a domain name, asks a remote domains API through Retrofit whether it is free,
 * and shows one of two result cards plus a list of related domain suggestions. A search click
 * checks the text, may load an interstitial ad, then calls checkDomain. The success callback of
 * checkDomain calls relatedDomains, whose response fills the RecyclerView and closes the progress
 * dialog that checkDomain opened. The dialog, result cards and list are fields set up in onCreate,
 * so onCreate must run before either request. A banner ad loads on creation, and MyService is
 * started in onCreate, onStart and onResume.
 */
package com.evrifen.app;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.evrifen.app.adapters.DomainListAdapter;
import com.evrifen.app.models.DomainAvailPojo;
import com.evrifen.app.models.DomainDatum;
import com.evrifen.app.services.MyService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DomainAvailibilityChecker extends AppCompatActivity {

    /**
     * Shared by both requests: checkDomain shows it, and it is dismissed on any failure, on an
     * HTTP error, or after the related-domain list is bound.
     */
    ProgressDialog progressDialog;
    ArrayList<String> arrayList;
    /**
     * Filled once by addTlds during onCreate.
     */
    ArrayList<String> tld_list;
    /**
     * Replaced with a fresh list on every related-domains response, then handed to a new adapter.
     */
    ArrayList<String> listDomains;
    RecyclerView listView;

    boolean reachable;
    LinearLayout fbBannerTopLinear;

    CardView search_btn;
    EditText search_box;

    TextView testTxt;
    TextView test;
    TextView domain_rslt_main_txt;

    CardView availableCard,notAvailableCard;

    AdView mAdView;

    private InterstitialAd mInterstitialAd;

    /**
     * Search-click counter that controls interstitial frequency and stays between 1 and 4. Traced
     * from 1, ads load on searches 1, 4, 5, 8, 9, 12 and so on, because resetting to 1 on a fourth
     * click makes the next click also match the counter == 1 check.
     */
    int counter = 1;
    int globle_i = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        // Started here and again in onStart and onResume; HomeActivity stops the same service.
        startService(new Intent(getBaseContext(), MyService.class));
        setContentView(R.layout.activity_domain_availibility_checker);

        Window window = this.getWindow();

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.primary_orange_main));

        arrayList = new ArrayList<>();
        tld_list = new ArrayList<>();
        listDomains = new ArrayList<>();
        availableCard = findViewById(R.id.available_Card);
        notAvailableCard = findViewById(R.id.not_available_card);
        test = findViewById(R.id.testText);
        search_box = findViewById(R.id.domain_search_textbox);
        search_btn = findViewById(R.id.search_domain_button);
        domain_rslt_main_txt = findViewById(R.id.domain_name_txt);
        progressDialog = new ProgressDialog(DomainAvailibilityChecker.this);
        progressDialog.setMessage("Loading");
        progressDialog.setTitle("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        listView = findViewById(R.id.recyclerView);

        // Must run only once, because addTlds appends and a second call would duplicate every
        // suffix.
        addTlds();
        colorize();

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

        ImageView back_btn = findViewById(R.id.back_btn_img);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only an exactly empty string is rejected; text made only of spaces still goes to
                // checkDomain.
                if(!(search_box.getText().toString().equals(""))){

                    // Restores the hint colour that the empty-input branch may have set to red.
                    search_box.setHintTextColor(Color.WHITE);

                    if(counter == 1){
                        loadInterstitial();
                    }

                    // On the fourth click the counter resets to 1 instead of incrementing, so it
                    // cycles 1, 2, 3, 4.
                    if(counter == 4){
                        loadInterstitial();
                        counter = 1;
                    } else {
                        counter++;
                    }
                    checkDomain(search_box.getText().toString());
                } else {

                    // Empty input only turns the hint red; no request is sent.
                    search_box.setHintTextColor(Color.RED);
                }
            }
        });

    }

    /**
     * Appends 21 suffixes in a fixed order with no duplicate check, so the list's count and order
     * depend on calling this once.
     */
    private void addTlds() {
        tld_list.add(".com");
        tld_list.add(".org");
        tld_list.add(".net");
        tld_list.add(".int");
        tld_list.add(".in");
        tld_list.add(".me");
        tld_list.add(".xyz");
        tld_list.add(".info");
        tld_list.add(".uk");
        tld_list.add(".co.uk");
        tld_list.add(".cc");
        tld_list.add(".nz");
        tld_list.add(".site");
        tld_list.add(".vip");
        tld_list.add(".host");
        tld_list.add(".life");
        tld_list.add(".store");
        tld_list.add(".network");
        tld_list.add(".one");
        tld_list.add(".world");
        tld_list.add(".asia");
    }

    /**
     * Any argument other than "hide" or "show" leaves the heading's visibility unchanged; check
     * must be non-null, since equals is called on it.
     */
    public void title_sub_title(String check) {
        RelativeLayout title = findViewById(R.id.headings);

        if(check.equals("hide")) {
            title.setVisibility(View.GONE);
        } else if(check.equals("show")){
            title.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Html.fromHtml turns the font tags into coloured spans, so each message shows its key words
     * in colour while the rest keeps the default text colour.
     */
    public void colorize(){
        TextView available_txt = findViewById(R.id.available_txt);
        String available = "<font color='#FF4500'>Hurray</font>, your domain is <font color='#147518'>available!</font>" +
                " Get it now, before someone else get it!";
        available_txt.setText(Html.fromHtml(available));

        TextView not_available_txt = findViewById(R.id.not_available_txt);
        String not_available = "<font color='red'>Sorry</font>, your domain is <font color='red'>not available!</font>" +
                " It's already taken by someone else!";
        not_available_txt.setText(Html.fromHtml(not_available));
    }

    /**
     * Builds a fresh Retrofit client on each call, shows the progress dialog and queries
     * availability asynchronously. Retrofit on Android delivers callbacks on the main thread, so
     * the views can be changed directly. The final domain parameter is captured by the button
     * listeners set below.
     */
    public void checkDomain(final String domain){

        final RelativeLayout headings = findViewById(R.id.headings);
        headings.setVisibility(View.GONE);

        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(System.getProperty("seobox.domains.url", "https://api.godaddy.com/v1/domains/"))
                .addConverterFactory(GsonConverterFactory.create());

        Retrofit retrofit = builder.build();

        RetrofitAPI client = retrofit.create(RetrofitAPI.class);

        // A successful availability response does not close this; the callback in relatedDomains
        // closes it after the list is bound.
        progressDialog.show();

        Call<DomainAvailPojo> call = client.getDomainAvailability(domain.replaceAll("www\\.",""));

        call.enqueue(new Callback<DomainAvailPojo>() {
            @Override
            public void onResponse(Call<DomainAvailPojo> call, Response<DomainAvailPojo> response) {

                // On a non-2xx status the dialog closes and the cards from the previous search
                // stay as they were.
                if(!response.isSuccessful()) {
                    progressDialog.dismiss();
                    return;
                }

                DomainAvailPojo availability = response.body();

                // getAvailable is compared as the text "true" or "false". Each branch updates its
                // own card and requests related domains, and that request is what closes the
                // dialog.
                if(availability.getAvailable().equals("true")){
                    domain_rslt_main_txt.setText(availability.getDomain());
                    availableCard.setVisibility(View.VISIBLE);
                    notAvailableCard.setVisibility(View.GONE);
                    relatedDomains(availability.getDomain());

                    LinearLayout buy_now_btn = findViewById(R.id.buy_now_main_btn);

                    // The listener is replaced on every available result, so it always uses the
                    // latest searched domain.
                    buy_now_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String encoded = domain.replaceAll("www\\.","").replaceAll("\\.", "%2E");
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://shareasale.com/r.cfm?b=467188&u=AFFILIATE_ID&m=46483&urllink=www%2Enamecheap%2Ecom%2Fdomains%2Fregistration%2Fresults%2Easpx%3Fdomain%3D"+encoded+"&afftrack="));
                            startActivity(browserIntent);
                        }
                    });
                }
                else if(availability.getAvailable().equals("false")){

                    availableCard.setVisibility(View.GONE);
                    notAvailableCard.setVisibility(View.VISIBLE);

                    TextView domain_main_txt_not = findViewById(R.id.domain_not_name_txt);
                    domain_main_txt_not.setText(availability.getDomain());
                    relatedDomains(availability.getDomain());

                    LinearLayout check_whois_btn = findViewById(R.id.check_whois);

                    check_whois_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent whois_intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.whois.com/whois/"+domain.replaceAll("www\\.","")));
                            startActivity(whois_intent);
                        }
                    });
                }

            }

            @Override
            public void onFailure(Call<DomainAvailPojo> call, Throwable t) {
                progressDialog.dismiss();
            }
        });

    }

    /**
     * Fetches domains related to the given name through the same per-call Retrofit setup, passing
     * the literal "EXTENSION" as the second argument, then rebinds the RecyclerView with the
     * returned domain strings.
     */
    public void relatedDomains(String domain){
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(System.getProperty("seobox.domains.url", "https://api.godaddy.com/v1/domains/"))
                .addConverterFactory(GsonConverterFactory.create());

        Retrofit retrofit = builder.build();

        RetrofitAPI client = retrofit.create(RetrofitAPI.class);


        Call<List<DomainDatum>> call = client.getRelatedDomains(domain.replaceAll("www\\.",""),
                "EXTENSION");

        call.enqueue(new Callback<List<DomainDatum>>() {
            @Override
            public void onResponse(Call<List<DomainDatum>> call, Response<List<DomainDatum>> response) {

                if(!response.isSuccessful()) {
                    progressDialog.dismiss();
                    return;
                }

                List<DomainDatum> domainDatumList = response.body();
                // A new list each time drops the suggestions from the previous search.
                listDomains = new ArrayList<>();

                for(DomainDatum datum:domainDatumList){

                    listDomains.add(datum.getDomain());
                }

                TextView tryother = findViewById(R.id.tryother);
                // Shows the suggestion count; e.g. 12 returned domains give "results 12".
                tryother.setText("Try other domains : results "+listDomains.size());

                // A new adapter and layout manager are set on every response; the old adapter is
                // not updated in place.
                DomainListAdapter domainListAdapter = new DomainListAdapter(DomainAvailibilityChecker.this, listDomains);
                listView.setLayoutManager(new LinearLayoutManager(DomainAvailibilityChecker.this));
                listView.setHasFixedSize(true);
                listView.setAdapter(domainListAdapter);

                // Closes the dialog opened in checkDomain, which ends the two-request sequence.
                progressDialog.dismiss();

            }

            @Override
            public void onFailure(Call<List<DomainDatum>> call, Throwable t) {
                progressDialog.dismiss();
            }
        });

    }

    /**
     * Starts a new interstitial load on every call and shows the ad as soon as it loads, so it may
     * appear after the search result is already on screen. mInterstitialAd keeps the most recently
     * loaded ad and is set to null when a load fails.
     */
    public void loadInterstitial(){
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.domain_avail_int), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                Log.d("interstitial: ","onAdLoaded");
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(DomainAvailibilityChecker.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("interstitial: ",loadAdError.getMessage());
                mInterstitialAd = null;
            }
        });
    }

    @Override
    protected void onResume() {
        // Runs on every return to this screen; if the service is already running, startService
        // sends it another start command rather than creating a second instance.
        startService(new Intent(getBaseContext(), MyService.class));
        super.onResume();
    }

    @Override
    protected void onStart() {
        startService(new Intent(getBaseContext(), MyService.class));
        super.onStart();
    }

}
