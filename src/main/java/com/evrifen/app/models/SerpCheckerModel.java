/*
 * Holds one search result, its rank, title and link, read by Gson from the keys position, title
 * and link; a missing key leaves its getter returning null.
 */
package com.evrifen.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SerpCheckerModel {

    @SerializedName("position")
    @Expose
    private Integer position;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("link")
    @Expose
    private String link;

    public Integer getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
