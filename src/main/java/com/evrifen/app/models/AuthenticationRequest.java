/*
 * Holds one token string, set through the constructor or the setter and returned unchanged by the
 * getter.
 */
package com.evrifen.app.models;

public class AuthenticationRequest {

    private String token;

    public AuthenticationRequest(String token) {
        this.token = token;
    }

    AuthenticationRequest() {

    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
