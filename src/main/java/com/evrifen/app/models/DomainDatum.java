/*
 * Holds one suggested domain name, read by Gson from the "domain" key of each item in the
 * related-domains list.
 */
package com.evrifen.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DomainDatum {

    @SerializedName("domain")
    @Expose
    private String domain;

    public String getDomain() {
        return domain;
    }
}
