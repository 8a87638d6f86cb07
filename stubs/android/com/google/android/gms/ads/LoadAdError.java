// Stand-in for the Google Mobile Ads load error: the only one here is "no fill".
package com.google.android.gms.ads;

public class LoadAdError {

    private final int code;
    private final String message;

    private LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static LoadAdError noFill() {
        return new LoadAdError(3, "No ad to show: there is no ad server here.");
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "LoadAdError{code=" + code + ", message=" + message + "}";
    }
}
