/*
 * Splash screen: a background thread waits three seconds, then starts InitAdvActivity and finishes
 * this activity so Back does not return to it.
 */
package com.example.asus.gbzhitong.welcome;

import android.content.Intent;
import android.os.Bundle;

import com.example.asus.gbzhitong.base.BaseActivity;

public class StartPageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Thread() {
            public void run() {
                try {
                    // If the sleep is interrupted, the exception is printed and neither navigation
                    // nor finish happens.
                    sleep(3000L);
                    Intent intent = new Intent(getApplicationContext(), InitAdvActivity.class);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
