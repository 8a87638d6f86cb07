// Stand-in for Firebase Authentication, a sign-in service that is not rebuilt here: a Google
// credential signs in the user of the Google account that was handed its ID token.
package com.google.firebase.auth;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {

    private static final FirebaseAuth instance = new FirebaseAuth();

    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        String email = GoogleSignInAccount.emailOf(credential.idToken);
        if (email == null) {
            return Tasks.forException(new IllegalArgumentException("The credential's ID token is not valid"));
        }
        currentUser = new FirebaseUser(email);
        return Tasks.forResult(new AuthResult() {
        });
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }
}
