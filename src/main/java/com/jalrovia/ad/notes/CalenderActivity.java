/*
 * Inflates activity_calender as its content view and adds no fields, listeners or behaviour of its
 * own.
 */
package com.jalrovia.ad.notes;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class CalenderActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calender);
    }
}
