// Stand-in for Google Fit's Fitness entry point (play-services-fitness, not served; plain stand-in for the cloud API).
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class Fitness {
    /** The History API for this account; see HistoryClient for where its data lives. */
    public static HistoryClient getHistoryClient(Context context, GoogleSignInAccount account) {
        return new HistoryClient(context, account);
    }
}
