/*
 * Gson fills the list from the JSON "idea" key. It stays null until that key is read or the setter
 * runs.
 */
package com.evrifen.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IdeasModel {
    @SerializedName("idea")
    @Expose
    private List<String> idea = null;

    public List<String> getIdea() {
        return idea;
    }

    public void setIdea(List<String> idea) {
        this.idea = idea;
    }
}
