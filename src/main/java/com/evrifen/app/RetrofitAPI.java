/*
 * Declares the HTTP calls of the tools as Retrofit endpoints. Each relative path is resolved
 * against the base URL of the client that creates it, so the same interface serves several APIs.
 */
package com.evrifen.app;

import com.evrifen.app.models.DomainAvailPojo;
import com.evrifen.app.models.DomainDatum;
import com.evrifen.app.models.IdeasModel;
import com.evrifen.app.models.PlagiarismModel;
import com.evrifen.app.models.SerpMain;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The remote APIs of the tools. Each screen builds its client on the base URL of its own API.
 */
public interface RetrofitAPI {

    @GET("available")
    Call<DomainAvailPojo> getDomainAvailability(@Query("domain") String domain);

    /**
     * Both values go into the query string; sources is passed through as given.
     */
    @GET("suggest")
    Call<List<DomainDatum>> getRelatedDomains(@Query("query") String query, @Query("sources") String sources);

    @GET("ideas")
    Call<IdeasModel> getIdeas(@Query("keyword") String keyword);

    @GET("search")
    Call<SerpMain> getSerp(@Query("q") String keyword);

    /**
     * The text is sent as a form field in the POST body rather than in the URL.
     */
    @FormUrlEncoded
    @POST("check")
    Call<PlagiarismModel> checkPlagiarism(@Field("text") String text);
}
