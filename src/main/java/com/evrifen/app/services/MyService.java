package com.evrifen.app.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The plain started service that the tool screens start and the home screen stops.
 */
public class MyService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
