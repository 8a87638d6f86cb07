/*
 * Gson maps the JSON keys "vol" and "competition" onto these fields. As boxed Integer and Double,
 * they stay null when a key is absent, so callers must check before unboxing.
 */
package com.evrifen.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("vol")
    @Expose
    private Integer vol;
    @SerializedName("competition")
    @Expose
    private Double competition;

    public Integer getVol() {
        return vol;
    }

    public void setVol(Integer vol) {
        this.vol = vol;
    }

    public Double getCompetition() {
        return competition;
    }

    public void setCompetition(Double competition) {
        this.competition = competition;
    }

}
