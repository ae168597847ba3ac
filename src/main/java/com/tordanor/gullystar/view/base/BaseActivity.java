/*
 * Base activity that gives each subclass its own SessionManager, ready only after super.onCreate
 * has run.
 */
package com.tordanor.gullystar.view.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.tordanor.gullystar.utils.SessionManager;

public class BaseActivity extends AppCompatActivity {

    protected SessionManager sessionManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager = new SessionManager(this);
    }
}
