package com.evrifen.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DomainAvailPojo {

    @SerializedName("domain")
    @Expose
    private String domain;
    /**
     * The API answers a JSON boolean; Gson reads it into this String as "true" or "false".
     */
    @SerializedName("available")
    @Expose
    private String available;

    public String getDomain() {
        return domain;
    }

    public String getAvailable() {
        return available;
    }
}
