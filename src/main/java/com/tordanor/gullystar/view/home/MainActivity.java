/*
 * Starts the app. With no stored user it signs in as a guest, saves that user and hands over to
 * the language screen; with a stored user it copies the id and token into Global and shows
 * HomeFragment. The reward timer starts in onCreate and stops in onDestroy, and pending sign-in
 * work is dropped on destroy.
 */
package com.tordanor.gullystar.view.home;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tordanor.gullystar.Extras.Commn;
import com.tordanor.gullystar.R;
import com.tordanor.gullystar.model.user.User;
import com.tordanor.gullystar.new_works.new_activity.LaunchLanguageActviity;
import com.tordanor.gullystar.utils.Global;
import com.tordanor.gullystar.utils.SessionManager;
import com.tordanor.gullystar.utils.TimerTask;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The launcher. Without a stored user it signs in a guest and opens the language screen; with one
 * it shows the home. It runs the reward timer while it lives.
 */
public class MainActivity extends AppCompatActivity {

    /** The signed-in user's identity token. */
    public static String identity;

    private SessionManager sessionManager;
    private final TimerTask timerTask = new TimerTask();
    private final CompositeDisposable disposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        sessionManager = new SessionManager(this);
        timerTask.doTimerTask();
        User user = sessionManager.getUser();
        // A stored user without data counts as signed out and triggers a fresh guest sign-in.
        if (user == null || user.getData() == null) {
            signInGuest();
        } else {
            // Credentials go into Global before HomeFragment is added, since its server calls read
            // them.
            setSignedIn(user);
            getSupportFragmentManager().beginTransaction().replace(R.id.main_container, new HomeFragment()).commit();
        }
    }

    private void signInGuest() {
        disposable.add(Global.initRetrofit().guestLogin(Global.API_KEY)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((user, throwable) -> {
                    if (user != null && user.getData() != null) {
                        sessionManager.saveUser(user);
                        setSignedIn(user);
                        // The saved user makes the next launch take the stored-user branch; finish
                        // keeps this activity off the back stack.
                        startActivity(new Intent(this, LaunchLanguageActviity.class));
                        finish();
                    } else {
                        // On failure the activity stays open with no fragment and shows a toast.
                        Commn.myToast(this, "Server Error...");
                    }
                }));
    }

    private void setSignedIn(User user) {
        Global.USER_ID = user.getData().getUserId();
        // The identity value serves both as the Authorization token for requests and as the static
        // identity field.
        Global.ACCESS_TOKEN = user.getData().getIdentity();
        identity = user.getData().getIdentity();
    }

    @Override
    protected void onDestroy() {
        timerTask.stopTimerTask();
        disposable.clear();
        super.onDestroy();
    }
}
