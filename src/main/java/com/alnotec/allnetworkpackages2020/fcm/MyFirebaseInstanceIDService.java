/*
 * Runs when Firebase issues a new registration token: it reads the current token from
 * FirebaseInstanceId, writes it to the error log under the MyFirebaseIIDService tag and passes it
 * to sendRegistrationToServer.
 */
package com.alnotec.allnetworkpackages2020.fcm;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        //Get hold of the registration token
        String refreshToken = FirebaseInstanceId.getInstance().getToken();
        Log.e("MyFirebaseIIDService","Refreshed token: " + refreshToken);

        sendRegistrationToServer(refreshToken);
    }

    private void sendRegistrationToServer(String refreshToken) {

    }
}
