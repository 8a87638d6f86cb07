/*
 * Runs a keyword lookup screen: the user types a keyword and picks a country, and a search posts
 * them as a multipart form to a keyword-data service over OkHttp, shows volume, competition and
 * CPC, and then fetches related keyword ideas over Retrofit into a RecyclerView whose items start
 * the same lookup. Searching requires a "user" flag in SharedPreferences. Without it the button
 * starts Google Sign-In, and the result is turned into a Firebase credential in onActivityResult
 * and firebaseAuthWithGoogle, which store the flag and run the pending search. The country code,
 * ad counter, idea list and the one ProgressDialog are fields shared by the click handlers and the
 * network callbacks.
 */
package com.evrifen.app;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.evrifen.app.adapters.DataAdapter;
import com.evrifen.app.listners.RecyclerItemClickListener;
import com.evrifen.app.models.IdeasModel;
import com.evrifen.app.services.MyService;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class KeywordTool extends AppCompatActivity {

    Spinner country_spinner;
    private static final int RC_SIGN_IN = 1;
    private static final String TAG = "KeywordTool";
    /**
     * Country code sent as the "country" form field; the spinner listener sets it, using an empty
     * string for Global.
     */
    String code;
    RecyclerView listView;
    String apiKey;
    EditText keyword_search_bx;
    TextView title , sub_Desc, kwd_lbl;
    /**
     * Idea strings from the most recent getIdeas response, indexed by adapter position when an
     * idea is tapped.
     */
    ArrayList<String> arrayList;
    /**
     * Kept so the previous idea listener can be removed before a new one is attached.
     */
    RecyclerItemClickListener ideaClickListener;
    RelativeLayout headings;
    GoogleSignInClient googleSignInClient;
    CardView search_keyword_btn;
    ProgressDialog progressDialog;
    private InterstitialAd mInterstitialAd;
    FirebaseAuth mAuth;
    ImageView flag;
    LinearLayout note;

    FirebaseUser user;
    RecyclerView recview;
    AdView mAdView;
    ImageView vol_info, cpc_info, sd_info, kwd_info;
    /**
     * Preferences file "user"; its "user" key is the sign-in flag checked before every search and
     * written after a successful Firebase sign-in.
     */
    SharedPreferences sharedPreferences;
    TextView morelbl,vol_lbl, comp_lbl, cpc_lbl;
    NestedScrollView contentScroll;
    int counter2 = 1;
    int adIdChanger = 0;
    String adIdInt = "YOUR_PLACEMENT_ID";
    FirebaseUser mUser;
    /**
     * Ad pacing counter shared by the search button, idea taps and the post-sign-in search. It
     * climbs by one per search and resets to 1 after reaching 4.
     */
    int counter = 1;
    /**
     * Last CPC value and currency parsed by getKwData. They stay set between searches, so a
     * response with an empty data array leaves the previous values in the CPC label.
     */
    String value, currency;
    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getSupportActionBar().hide();
        super.onCreate(savedInstanceState);
        // The service is also started in onStart and onResume; starting a service that is already
        // running delivers another start command and does not create a second instance.
        Intent intent = new Intent(getBaseContext(), MyService.class);
        startService(intent);
        setContentView(R.layout.activity_keyword_tool);
        contentScroll = findViewById(R.id.content);
        contentScroll.fullScroll(View.FOCUS_DOWN);
        contentScroll.setSmoothScrollingEnabled(true);
        Window window = this.getWindow();
        // Without this window flag, the status bar colour set on the next line is not applied.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.primary_orange_main));
        note = findViewById(R.id.note_lay);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.d("Banner:", loadAdError.toString());

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.d("Banner:", "Ad Loaded");
            }
        });

        // Mode 0 is MODE_PRIVATE.
        sharedPreferences = getSharedPreferences("user", 0);

        // The ID token is required because onActivityResult passes account.getIdToken() to
        // firebaseAuthWithGoogle, where it becomes the Firebase credential.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();

        mAuth = FirebaseAuth.getInstance();
        googleSignInClient = GoogleSignIn.getClient(this, gso);

        morelbl = findViewById(R.id.more_lbl);


        vol_info = findViewById(R.id.vol_info);
        cpc_info = findViewById(R.id.cpc_info);
        sd_info = findViewById(R.id.sd_info);

        flag = findViewById(R.id.flag_img);
        apiKey = "YOUR_API_KEY";

        kwd_lbl = findViewById(R.id.kwd_lbl);

        // One dialog for every request: callers show it before a lookup starts, and the network
        // callbacks dismiss it on success, parse error or failure.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading");
        progressDialog.setTitle("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);

        ImageView backBtn = findViewById(R.id.back_btn_img);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        headings = findViewById(R.id.headings);
        search_keyword_btn = findViewById(R.id.search_Keyword_button);

        keyword_search_bx = findViewById(R.id.keyword_search_textbox);

        title = findViewById(R.id.title);

        sub_Desc = findViewById(R.id.sub_desc);

        listView = findViewById(R.id.recyclerView);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setNestedScrollingEnabled(false);
        ViewCompat.setNestedScrollingEnabled(listView, true);


        // The spinner reports a position into this array, and the listener compares the name at
        // that position, so each name here needs a matching branch below.
        final String[] countries = { "Global","Australia", "Canada", "India", "New Zealand", "South Africa", "United Kingdom", "United States" };

        country_spinner = findViewById(R.id.country_select_spinner);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>( this, R.layout.spinner_item_text, countries);
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        country_spinner.setAdapter(adapter);



        vol_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(KeywordTool.this);

                alertDialog.setMessage("Volume is the number of searches this particular keyword has during a month.");
                alertDialog.setTitle("Volume");

                // Setting Icon to Dialog
                alertDialog.setIcon(R.drawable.info__primary);

                // Showing Alert Message
                alertDialog.create().show();

            }
        });

        kwd_info = findViewById(R.id.keyword_info);
        kwd_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(KeywordTool.this);

                alertDialog.setMessage("Keyword are the words searched by people on Google.");
                alertDialog.setTitle("Keyword");

                // Setting Icon to Dialog
                alertDialog.setIcon(R.drawable.info__primary);

                // Showing Alert Message
                alertDialog.create().show();
            }
        });

        sd_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(KeywordTool.this);

                alertDialog.setMessage("SD (SEO Difficulty) is the estimated number of competition in search results" +
                        " from 1 to 100 the higher the number more competitive.");
                alertDialog.setTitle("SD");

                // Setting Icon to Dialog
                alertDialog.setIcon(R.drawable.info__primary);

                // Showing Alert Message
                alertDialog.create().show();
            }
        });

        cpc_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(KeywordTool.this);

                alertDialog.setMessage("CPC (Cost Per Click) is the average cost advertisers are paying to run ads on this keyword.");
                alertDialog.setTitle("CPC");

                // Setting Icon to Dialog
                alertDialog.setIcon(R.drawable.info__primary);

                // Showing Alert Message
                alertDialog.create().show();
            }
        });

        note.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(KeywordTool.this);

                alertDialog.setMessage("Data shown are the average of past few months, if the data for a keyword" +
                        " shows 0 then the average searches for that keyword " +
                        "in past few months are very less.");
                alertDialog.setTitle("Note");

                // Setting Icon to Dialog
                alertDialog.setIcon(R.drawable.info__primary);

                // Showing Alert Message
                alertDialog.create().show();
            }
        });

        // Turns the selected country into the code sent with every later lookup and swaps the flag
        // image. Changing the country does not run a search; the new code applies to the next one.
        country_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextColor(Color.WHITE);
                if (countries[position].equals("Global") ) {

                    code = "";
                    flag.setImageDrawable(ContextCompat.getDrawable(KeywordTool.this, R.drawable.glob));
                }

                else if (countries[position].equals("Australia") ) {

                    code = "au";
                    flag.setImageDrawable(ContextCompat.getDrawable(KeywordTool.this, R.drawable.au));
                }
                else if (countries[position].equals("Canada") ) {

                    code = "ca";
                    flag.setImageDrawable(ContextCompat.getDrawable(KeywordTool.this, R.drawable.ca));
                }
                else if (countries[position].equals("India") ) {

                    code = "in";
                    flag.setImageDrawable(ContextCompat.getDrawable(KeywordTool.this, R.drawable.in));
                }
                else if (countries[position].equals("New Zealand") ) {

                    code = "nz";
                    flag.setImageDrawable(ContextCompat.getDrawable(KeywordTool.this, R.drawable.nz));
                }
                else if (countries[position].equals("South Africa") ) {

                    code = "za";
                    flag.setImageDrawable(ContextCompat.getDrawable(KeywordTool.this, R.drawable.afr));
                }
                else if (countries[position].equals("United Kingdom") ) {

                    code = "uk";
                    flag.setImageDrawable(ContextCompat.getDrawable(KeywordTool.this, R.drawable.uk));
                }
                else if (countries[position].equals("United States") ) {

                    code = "us";
                    flag.setImageDrawable(ContextCompat.getDrawable(KeywordTool.this, R.drawable.us));
                }


            }
            // Falls back to the Global code.
            public void onNothingSelected(AdapterView<?> parent) {
                code = "";
            }
        });

        cpc_lbl = findViewById(R.id.cpc_lbl);
        comp_lbl = findViewById(R.id.sd_lbl);
        vol_lbl = findViewById(R.id.volume_lbl);

        // Hides the keyboard, then searches only when the sign-in flag is present and the box is
        // non-empty. Otherwise it either marks the empty box or starts sign-in.
        search_keyword_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                note.setVisibility(View.VISIBLE);
                InputMethodManager inputManager =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                // hideSoftInputFromWindow needs a window token, and there is none when no view has
                // focus.
                View focused = getCurrentFocus();
                if (focused != null) {
                    inputManager.hideSoftInputFromWindow(
                                focused.getWindowToken(),
                                0);
                }


                // Any stored string counts as signed in; only a missing key sends the user to
                // sign-in.
                if(sharedPreferences.getString("user",null)!=null) {


                        // Only an exactly empty string is rejected; a keyword of spaces is still
                        // sent.
                        if (!keyword_search_bx.getText().toString().equals("")) {
                            keyword_search_bx.setHintTextColor(Color.WHITE);

                            title_sub_title("hide");
                            progressDialog.show();

                            // Interstitial on the first search and then every fourth one
                            if (counter == 1) {
                                loadInterstitial();
                            }
                            // Traced from counter = 1, button searches load an ad on the 1st
                            // search (counter == 1), the 4th (counter == 4, reset to 1), then
                            // again on the 5th, 8th, 9th and so on.
                            if (counter == 4) {
                                loadInterstitial();
                                counter = 1;
                            } else {
                                counter++;
                            }


                            // getKwData leaves the dialog shown on success and chains into
                            // getIdeas, which dismisses it after the idea list is drawn.
                            getKwData(keyword_search_bx.getText().toString(), code);
                            keywd_title(keyword_search_bx.getText().toString());

                            morelbl.setVisibility(View.VISIBLE);
                            note.setVisibility(View.VISIBLE);

                        } else {
                            // An empty search turns the hint red and brings the headings back
                            // instead of sending a request.
                            keyword_search_bx.setHintTextColor(Color.RED);

                            title_sub_title("show");
                        }
                 }else{

                    // The result comes back to onActivityResult under RC_SIGN_IN. The typed
                    // keyword stays in the box, and firebaseAuthWithGoogle searches for it once
                    // sign-in succeeds.
                    Intent signInIntent = googleSignInClient.getSignInIntent();
                    startActivityForResult(signInIntent, RC_SIGN_IN);

                }


            }
        });


    }

    /**
     * Accepts only "hide" or "show"; any other string leaves the headings unchanged.
     */
    public void title_sub_title(String value){
        if (value.equals("hide")){
            headings.setVisibility(View.GONE);
        }else if (value.equals("show")){
            headings.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the three metric labels for one keyword without loading ideas. It is called from the
     * idea taps set up by ideaListRefresh, which reloads the ideas itself.
     */
    private void getListKwData(String keyword, String country_code){

        progressDialog.show();
        OkHttpClient client = new OkHttpClient();

        // Same form as getKwData: country code, currency "us", data source "gkp" and the keyword
        // as a single kw[] entry.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("country", country_code)
                .addFormDataPart("currency", "us")
                .addFormDataPart("dataSource", "gkp")
                .addFormDataPart("kw[]", keyword)
                .build();

        // The endpoint is read from the system property seobox.keyword.url, with a built-in
        // default. The key is sent as a bearer token.
        Request request = new Request.Builder()
                .addHeader("Authorization", "Bearer "+apiKey)
                .url(System.getProperty("seobox.keyword.url", "https://api.keywordseverywhere.com/v1/get_keyword_data"))
                .post(requestBody)
                .build();

        // enqueue runs the callbacks on an OkHttp worker thread, so the body is read there and
        // view updates are posted with runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String myResp = response.body().string();

                    KeywordTool.this.runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                JSONObject json = new JSONObject(myResp);

                                JSONArray data = json.getJSONArray("data");

                                for (int i = 0; i < data.length(); i++) {

                                    JSONObject child = data.getJSONObject(i);
                                    String vol = child.getString("vol");
                                    String competition = child.getString("competition");

                                    vol_lbl.setText(vol);
                                    comp_lbl.setText(competition);


                                    // For each outer entry, the inner loop walks every entry again
                                    // and rewrites the CPC label. The labels end up showing the
                                    // last entry; with one kw[] keyword there is a single entry.
                                    for(int y=0; y<data.length(); y++) {
                                        JSONObject child2 = data.getJSONObject(y);
                                        String cpc = child2.getString("cpc");

                                        // getString turns the nested cpc object into text, and new
                                        // JSONObject parses it back so that its value and currency
                                        // can be read.
                                        JSONObject obj = new JSONObject(cpc);
                                        String cpcValue = obj.getString("value");
                                        String cpcCurrency = obj.getString("currency");

                                            cpc_lbl.setText(cpcValue+cpcCurrency);

                                            progressDialog.dismiss();

                                    }
                                }
                            } catch (JSONException e) {
                                progressDialog.dismiss();
                                e.printStackTrace();

                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Looks up volume, competition and CPC for a keyword and country, then loads ideas for the
     * same keyword. Callers show the progress dialog first, and this chain dismisses it on every
     * completion path.
     */
    private void getKwData(String keyword, String country_code){

        OkHttpClient client = new OkHttpClient();

        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("country", country_code)
                .addFormDataPart("currency", "us")
                .addFormDataPart("dataSource", "gkp")
                .addFormDataPart("kw[]", keyword)
                .build();

        Request request = new Request.Builder()
                .addHeader("Authorization", "Bearer "+apiKey)
                .url(System.getProperty("seobox.keyword.url", "https://api.keywordseverywhere.com/v1/get_keyword_data"))
                .post(requestBody)
                .build();

        // Transport failures dismiss the dialog and leave the labels as they were.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // string() reads the whole body and closes it. It has to run on this worker
                    // thread, before the result is posted to the main thread.
                    final String myResp = response.body().string();

                    KeywordTool.this.runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                JSONObject json = new JSONObject(myResp);

                                JSONArray data = json.getJSONArray("data");

                                // Each entry overwrites the volume and competition labels, so the
                                // last entry wins.
                                for (int i = 0; i < data.length(); i++) {

                                    JSONObject child = data.getJSONObject(i);
                                    String vol = child.getString("vol");
                                    String competition = child.getString("competition");

                                    vol_lbl.setText(vol);
                                    comp_lbl.setText(competition);


                                    // The inner loop only records value and currency, and the
                                    // label is set once after the loops end.
                                    for(int y=0; y<data.length(); y++) {
                                        JSONObject child2 = data.getJSONObject(y);
                                        String cpc = child2.getString("cpc");

                                        // The cpc field is re-parsed from its text form, as in
                                        // getListKwData.
                                        JSONObject obj = new JSONObject(cpc);
                                        value = obj.getString("value");
                                        currency = obj.getString("currency");

                                    }
                                }
                                // Concatenated with no separator, so a value and its currency
                                // appear side by side.
                                cpc_lbl.setText(value+currency);
                                // Ideas load only after the metrics parse cleanly. A JSONException
                                // skips them and just dismisses the dialog.
                                getIdeas(keyword);
                            } catch (JSONException e) {
                                progressDialog.dismiss();
                                e.printStackTrace();

                            }
                        }
                    });
                } else {
                    // Non-2xx responses close the body here, because the success branch is the
                    // only one that reads it.
                    response.close();
                    progressDialog.dismiss();
                }
            }
        });

    }


    /**
     * Loads related keyword ideas, replaces the list adapter, and wires taps on ideas to a new
     * getKwData lookup. Retrofit on Android delivers these callbacks on the main thread, so views
     * are updated directly.
     */
    private void getIdeas(String keyw) {

        // The base URL comes from the system property seobox.ideas.url, with a built-in default,
        // and Gson converts the reply into IdeasModel.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("seobox.ideas.url", "https://ideas-api.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        RetrofitAPI retrofitAPI = retrofit.create(RetrofitAPI.class);



        retrofit2.Call<IdeasModel> call = retrofitAPI.getIdeas(keyw);

        call.enqueue(new retrofit2.Callback<IdeasModel>() {
            @Override
            public void onResponse(retrofit2.Call<IdeasModel> call, retrofit2.Response<IdeasModel> response) {

                // A fresh list per response. The click listener reads the arrayList field at tap
                // time, so it indexes whichever list was built last. It replaces the previous
                // response's listener, so a tap runs one search.
                arrayList = new ArrayList<>();

                // Removing the listener is skipped quietly when ideaClickListener is still null on
                // the first response.
                listView.removeOnItemTouchListener(ideaClickListener);
                ideaClickListener = new RecyclerItemClickListener(KeywordTool.this, listView, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        // The dialog stays up until the chained getKwData and getIdeas calls
                        // dismiss it.
                        progressDialog.show();

                        // Idea taps load an ad only when the counter reaches 4; unlike the button,
                        // they skip the counter == 1 check.
                        if (counter == 4) {
                            loadInterstitial();
                            counter = 1;
                        } else {
                            counter++;
                        }


                        // The tapped idea becomes the title and the query, with the currently
                        // selected country; the search box text is left unchanged.
                        keywd_title(arrayList.get(position));
                        getKwData(arrayList.get(position), code);

                    }

                    @Override
                    public void onLongItemClick(View view, int position) {

                    }
                });
                listView.addOnItemTouchListener(ideaClickListener);




                try {

                    // The model is converted back to JSON so that its "idea" field can be read as
                    // a JSONArray. If there is no such array, or the body is null, the
                    // JSONException is caught and an empty list is shown.
                    JSONArray data = new JSONObject(new Gson().toJson(response.body())).getJSONArray("idea");

                    // The count in the "More N Keyword Ideas" label is the array length read here.
                    keywd_more(data.length());
                    for(int i =0;i<data.length();i++){
                        String json_String = data.getString(i);
                        arrayList.add(json_String);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // A new adapter for each response, backed by the same list that the tap listener
                // indexes.
                DataAdapter adapter = new DataAdapter(KeywordTool.this, arrayList);
                listView.setAdapter(adapter);
                progressDialog.dismiss();

            }

            @Override
            public void onFailure(retrofit2.Call<IdeasModel> call, Throwable t) {
                progressDialog.dismiss();


            }
        });


    }

    /**
     * Like getIdeas, but it builds its list locally and adds a tap listener that maps positions to
     * list indexes. Each tap runs getListKwData and then reloads ideas for the tapped keyword
     * through this method.
     */
    private void ideaListRefresh(final String keyw) {

        // The dialog is dismissed here only in onFailure.
        progressDialog.show();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("seobox.ideas.url", "https://ideas-api.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        RetrofitAPI retrofitAPI = retrofit.create(RetrofitAPI.class);



        retrofit2.Call<IdeasModel> call = retrofitAPI.getIdeas(keyw);

        call.enqueue(new retrofit2.Callback<IdeasModel>() {
            @Override
            public void onResponse(retrofit2.Call<IdeasModel> call, retrofit2.Response<IdeasModel> response) {

                IdeasModel model = response.body();
                String data = "Response Code : " + response.code() + "\nVolume : " + model.getIdea();


                 // Local list captured by this response's tap listener, separate from the
                 // arrayList field used by getIdeas.
                 final ArrayList<String> arrayList = new ArrayList<>();

                Object mIdea = model.getIdea();


                final String stingVal = mIdea.toString();

                // A listener is added for each response and none are removed, so listeners from
                // earlier responses stay attached to the list.
                listView.addOnItemTouchListener(new RecyclerItemClickListener(KeywordTool.this, listView, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        // Maps the tapped position to an index in arrayList
                        int index;
                        // Positions from 7 move down by one, and once the index reaches 14 or 21
                        // the shift grows to two or three. For example, position 10 gives 9, and
                        // position 16 gives 15 and then 14.
                        if (position >= 7){
                            index = position-1;

                        }else {
                            index = position ;
                        }
                        if (index >= 14){
                            index = position-2;
                        }
                        if (index >= 21){
                            index = position-3;
                        }
                        // One tap both fills the metric labels and reloads the idea list for the
                        // same keyword and country code.
                        keywd_title(arrayList.get(index));
                        getListKwData(arrayList.get(index),code);
                        ideaListRefresh(arrayList.get(index));

                    }

                    @Override
                    public void onLongItemClick(View view, int position) {

                    }
                }));




                try {

                    // Reads the "idea" array the same way getIdeas does; a parse error leaves the
                    // list empty.
                    JSONArray data2 = new JSONObject(new Gson().toJson(response.body())).getJSONArray("idea");

                        keywd_more(data2.length());
                    for(int i =0;i<data2.length();i++){
                        String json_String = data2.getString(i);
                        arrayList.add(json_String);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // setHasFixedSize tells the RecyclerView that content changes will not resize it.
                DataAdapter adapter = new DataAdapter(KeywordTool.this, arrayList);
                listView.setHasFixedSize(true);
                listView.setAdapter(adapter);
                listView.invalidate();

            }

            @Override
            public void onFailure(retrofit2.Call<IdeasModel> call, Throwable t) {
                progressDialog.dismiss();


            }
        });


    }






    /**
     * Loads a full-screen ad from the ad unit in string resource kwd_int. It is called on the
     * search and idea-tap paths whenever the pacing counter allows.
     */
    public void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // Loading is asynchronous, so the search continues while the ad loads; the ad appears over
        // the results once it is ready.
        InterstitialAd.load(this,getString(R.string.kwd_int), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The ad is shown as soon as it loads, so every loadInterstitial call can put
                        // an ad on screen. A failed load clears the reference.
                        mInterstitialAd = interstitialAd;
                        Log.d("interstitial: ", "onAdLoaded");

                        if (mInterstitialAd != null) {
                            mInterstitialAd.show(KeywordTool.this);
                        } else {
                            Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error

                        Log.i("interstitial: ", loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });

    }


    /**
     * The keyword goes on the line below the fixed heading.
     */
    public void keywd_title(String kwd){
        kwd_lbl.setText("Keyword Overview : \n"+kwd);
    }
    /**
     * Shows how many ideas the last idea response contained.
     */
    public void keywd_more(int count){
        morelbl.setText("More "+count+" Keyword Ideas :");
    }
    /**
     * Completes the Google Sign-In started by the search button, then hands the ID token to
     * Firebase.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Google Sign In was successful, authenticate with Firebase
                GoogleSignInAccount account = task.getResult(ApiException.class);


                // A failure reported by the sign-in task is thrown as ApiException by getResult
                // and shown as a toast; no search runs in that case.
                firebaseAuthWithGoogle(account.getIdToken());


            } catch (ApiException e) {
                // Google Sign In failed, update UI appropriately
                Toast.makeText(this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Exchanges the Google ID token for a Firebase session. On success it records the user's
     * email, stores the sign-in flag, and runs the search that sign-in had interrupted.
     */
    private void firebaseAuthWithGoogle(String idToken) {

        // The null argument is the access token; the ID token alone is passed to the credential.
        AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Sign in success, update UI with the signed-in user's information
                            user = mAuth.getCurrentUser();

                            FirebaseDatabase database = FirebaseDatabase.getInstance();
                            final DatabaseReference ref = database.getReference();
                            DatabaseReference userNameRef = database.getReference("users");
                            // Realtime Database keys cannot contain '.', so the key is the email
                            // with the Gmail domain suffix removed and every remaining dot
                            // stripped. Addresses at other domains keep the '@' and lose only
                            // their dots.
                            final DatabaseReference uidRef = userNameRef.child(user.getEmail().replace("@gmail.com","").replace(".", ""));

                            // The email itself is stored as the value under users/<key>,
                            // overwriting any earlier value for the same key.
                            uidRef.setValue(user.getEmail());

                            // Any non-null value satisfies the check in the search button, so only
                            // the key's presence matters.
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("user", "ture");

                            // commit writes synchronously, so the flag is saved before the search
                            // below starts.
                            editor.commit();
                            Toast.makeText(getApplicationContext(), "Logged In...", Toast.LENGTH_SHORT).show();


                            // Same ad pacing and lookup as the search button, except that the
                            // keyword box is not checked for an empty string here.
                            progressDialog.show();

                            if (counter == 1) {
                                loadInterstitial();
                            }
                            if (counter == 4) {
                                loadInterstitial();
                                counter = 1;
                            } else {
                                counter++;
                            }

                            // Uses whatever keyword was in the box when sign-in started, with the
                            // currently selected country code.
                            getKwData(keyword_search_bx.getText().toString(),code);
                            keywd_title(keyword_search_bx.getText().toString());

                            morelbl.setVisibility(View.VISIBLE);

                        } else {
                            Toast.makeText(getApplicationContext(), ""+task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }


    /**
     * Also starts the service on every resume, alongside onCreate and onStart.
     */
    @Override
    protected void onResume() {
        Intent intent = new Intent(getBaseContext(), MyService.class);
        startService(intent);
        super.onResume();
    }

    /**
     * Starts the service each time the activity becomes visible.
     */
    @Override
    protected void onStart() {
        Intent intent = new Intent(getBaseContext(), MyService.class);
        startService(intent);
        super.onStart();
    }
}
