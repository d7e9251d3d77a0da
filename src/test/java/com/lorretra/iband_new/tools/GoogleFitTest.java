/*
 * Signs in to Google Fit from the third-party menu with a stored account, uploads the day's steps
 * from the database, reads them back through the Fit history client, and deletes them. The Fit
 * package and the signed-in account are put in place after the watch is bound and before start, so
 * the app finds both at launch. The account's scopes come from the same FitnessOptions the upload
 * needs: write access to step-count and distance deltas.
 */
package com.lorretra.iband_new.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.ble.WatchWalk;
import com.lorretra.iband_new.tool.fit.GoogleFitLog;
import com.lorretra.manridyblelib.BleTool.TimeUtil;
import com.lorretra.manridyblelib.msql.DataBean.StepModel;
import com.lorretra.manridyblelib.msql.IbandDB;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/** From the third-party menu, Google Fit gets the day's steps and deletes them. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GoogleFitTest {

    @After
    public void end() {
        WatchWalk.end();
    }

    @Test
    public void uploadsTheDaysStepsAndDeletesThem() throws Exception {
        WatchWalk w = WatchWalk.bound();
        // Google Fit is on the phone, and the user signed in to Google with Fit access in an earlier session
        w.host.install("com.google.android.apps.fitness");
        // The account below is granted exactly the scopes these options imply, and its expiry is
        // in seconds, one hour past now.
        FitnessOptions options = FitnessOptions.builder().addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_DISTANCE_DELTA, FitnessOptions.ACCESS_WRITE).build();
        // (zaa: play-services-base's factory of a signed-in account with its granted scopes)
        GoogleSignInAccount account = GoogleSignInAccount.zaa("7", null, "lee@example.com", "Lee", null, null, null,
                System.currentTimeMillis() / 1000 + 3600, "7", new java.util.HashSet<>(options.getImpliedScopes()));
        // Stored as the default sign-in, this account is what GoogleSignIn.getLastSignedInAccount
        // returns in steps().
        Storage.getInstance(w.host.app).saveDefaultGoogleSignInAccount(account, GoogleSignInOptions.DEFAULT_SIGN_IN);
        w.start();
        w.host.tap("title_left").tap("menu_other_app").tap("menu_google_fit");
        w.host.tap("bt_login").idle(300);
        assertEquals(w.host.app.getString(R.string.activity_send_success), w.toast());
        w.host.tap("bt_update").idle(300);
        // Sums every step section the database holds for today. Checking that the sum is above
        // zero keeps the equality below from passing when nothing was uploaded.
        int today = 0; // the day's step sections the watch synced
        for (StepModel m : IbandDB.getInstance().getDaySectionStep(TimeUtil.getNowYMD())) today += m.getStepNum();
        assertTrue(today > 0);
        assertEquals(today, steps(w));
        // After bt_del the same read must find no steps at all.
        w.host.tap("bt_del").idle(300);
        assertEquals(0, steps(w));
    }

    /** The steps Google Fit holds for the last 7 days. */
    private static int steps(WatchWalk w) {
        // Task.getResult throws if the task has not completed, so this relies on readData having
        // finished when it returns. The sum adds the FIELD_STEPS value of every data point in
        // every data set.
        com.google.android.gms.tasks.Task<DataReadResponse> read = Fitness.getHistoryClient(w.host.app,
                GoogleSignIn.getLastSignedInAccount(w.host.app)).readData(GoogleFitLog.queryFitnessData());
        int sum = 0;
        for (DataSet s : read.getResult().getDataSets()) for (DataPoint p : s.getDataPoints()) sum += p.getValue(Field.FIELD_STEPS).asInt();
        return sum;
    }
}
