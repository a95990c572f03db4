/*
 * Shows the splash layout, waits on a background thread until at least 2005 ms have passed, then
 * opens the main search activity and finishes itself.
 */
package com.obvivio.mp3download2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class YSDSadefNxSplashScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash_screen);

        Thread splashThread = new Thread() {
            @Override
            public void run() {
                try {
                    // The loop sleeps 21 times, because waited goes from 0 up to 2100 before it is
                    // no longer below 2005.
                    int waited = 0;
                    // Splash screen pause time
                    while (waited < 2005) {
                        sleep(100);
                        waited += 100;
                    }
                } catch (InterruptedException e) {
                    // do nothing
                } finally {
                    // Because this is in finally, the main activity still opens when the wait is
                    // interrupted.
                    Intent i = new Intent(getApplicationContext(),
                            DSDEfwfeNxActivity.class);
                    startActivity(i);
                    finish();
                }
            }
        };
        splashThread.start();
    }
}
