// Stand-in for a signed-in Google account. It remembers the accounts it handed out, so that the
// Firebase stand-in can tell whose ID token a credential carries.
package com.google.android.gms.auth.api.signin;

import java.util.HashMap;
import java.util.Map;

public class GoogleSignInAccount {

    private static final Map<String, String> emailsByIdToken = new HashMap<>();

    private final String email;
    private final String idToken;

    GoogleSignInAccount(String email, String idToken) {
        this.email = email;
        this.idToken = idToken;
        emailsByIdToken.put(idToken, email);
    }

    /**
     * The e-mail of the account that was handed this ID token, or null for an unknown token.
     */
    public static String emailOf(String idToken) {
        return emailsByIdToken.get(idToken);
    }

    public String getEmail() {
        return email;
    }

    public String getIdToken() {
        return idToken;
    }
}
