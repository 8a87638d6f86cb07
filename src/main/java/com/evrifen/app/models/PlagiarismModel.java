/*
 * Holds the plagiarism check answer that Gson fills from the JSON keys plagiarized, unique and
 * sources. The percentages are boxed Integers, so a key missing from the answer leaves its getter
 * returning null.
 */
package com.evrifen.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlagiarismModel {

    @SerializedName("plagiarized")
    @Expose
    private Integer plagiarized;
    @SerializedName("unique")
    @Expose
    private Integer unique;
    @SerializedName("sources")
    @Expose
    private List<String> sources;

    public Integer getPlagiarized() {
        return plagiarized;
    }

    public Integer getUnique() {
        return unique;
    }

    public List<String> getSources() {
        return sources;
    }
}
