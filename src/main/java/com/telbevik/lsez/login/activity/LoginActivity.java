package com.telbevik.lsez.login.activity;

import android.content.Context;
import android.content.Intent;

import com.telbevik.lsez.rnmodule.mjt.MJTReactActivity;

/**
 * 登录: the MJT React Native page "Login". The account check runs in JS (the app's API has no
 * login call); JS hands the answer to MJTAccount.set, which caches the user model, binds push and
 * opens MainActivity.
 */
public class LoginActivity extends MJTReactActivity {

    public LoginActivity() {
        // Names the React Native page that this native activity hosts.
        pageName = "Login";
    }

    /**
     * Opens login as the only page of a new task, so the pages of the ended session are closed.
     * Callable with the application context and from any thread.
     */
    public static void launchActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // CLEAR_TASK takes effect only together with NEW_TASK. NEW_TASK is also what allows a
        // non-activity context to start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
