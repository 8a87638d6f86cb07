/*
 * Wraps the list read from the JSON "results" key. The constructor and setter store the given list
 * reference, so later changes to that list show through getResults.
 */
package com.evrifen.app.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SerpMain {
    @SerializedName("results")
    private List<SerpCheckerModel> results;

    public SerpMain(List<SerpCheckerModel> results) {
        this.results = results;
    }

    // Getters and Setters
    public List<SerpCheckerModel> getResults() {
        return results;
    }

    public void setResults(List<SerpCheckerModel> results) {
        this.results = results;
    }
}
