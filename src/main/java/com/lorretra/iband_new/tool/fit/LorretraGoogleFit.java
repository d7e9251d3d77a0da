/*
 * Connects the app to Google Fit and pushes one day of step data from the local database and the
 * watch's live counter into the Fit History API, then reads data back only to log it.
 * connectGoogle either starts the sign-in screen or goes straight to subscribe, and subscribe
 * either opens the Fit permission screen or reports loginSuccess. Both screens answer through the
 * host activity, which must pass the request code and data to handleSignInResult. That method
 * finishes the flow with result or error on the listener. insertAndReadData and deleteData take
 * whatever account is currently signed in, so they rely on that flow having finished.
 */
package com.lorretra.iband_new.tool.fit;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataDeleteRequest;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.request.DataUpdateRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.LogUtils;
import com.lorretra.manridyblelib.Bean.bean.Sport;
import com.lorretra.manridyblelib.BleTool.TimeUtil;
import com.lorretra.manridyblelib.msql.DataBean.StepModel;
import com.lorretra.manridyblelib.msql.IbandDB;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LorretraGoogleFit {

    /**
     * Serves as the log tag and also as the prefix of the Fit stream name in insertFitnessData, so
     * renaming the class changes the stream name the data is written under.
     */
    private String TAG = LorretraGoogleFit.class.getName();
    private BaseActivity activity;
    private GoogleFitListener listener;
    /**
     * Re-read from GoogleSignIn in several places rather than trusted as cached, so it only
     * reflects the last lookup.
     */
    private GoogleSignInAccount account;
    private FitnessOptions fitnessOptions;
    /**
     * These two codes tell apart the sign-in result and the permission result when both come back
     * through handleSignInResult, so they must differ from each other and from any other request
     * codes the activity uses.
     */
    private static final int GOOGLE_SIGN_IN = 10081;
    private static final int GOOGLE_FIT_PERMISSIONS_REQUEST_CODE = 10082;
    public static final int loginError = 1000;//错误码
    public static final int loginSuccess = 1001;//成功码
    /**
     * The package name that checkAppInstalled looks up.
     */
    private static final String pkgName = "com.google.android.apps.fitness";

    /**
     * fitnessOptions is the one object used both to check and to request permissions, so adding a
     * data type here makes hasPermissions fail until the user grants that type too.
     */
    public LorretraGoogleFit(BaseActivity activity, GoogleFitListener listener) {
        this.activity = activity;
        this.listener = listener;
        fitnessOptions = FitnessOptions.builder()//创建一系列授权配置
                .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE)//授权写入步数
                .addDataType(DataType.TYPE_DISTANCE_DELTA, FitnessOptions.ACCESS_WRITE)//授权写入里程
                .build();
    }

    /**
     * If anything throws here, the listener hears nothing, neither result nor error.
     */
    public void connectGoogle(){
        try {
            account = GoogleSignIn.getLastSignedInAccount(activity);//获取上一次登录的账户信息
            if (account == null) {//为空则跳登录界面
                signIn();
            } else {
                subscribe();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void signIn() {//创建登录活动界面
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(
                GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(activity, gso);
        // The result comes back in the activity's onActivityResult under GOOGLE_SIGN_IN.
        activity.startActivityForResult(mGoogleSignInClient.getSignInIntent(), GOOGLE_SIGN_IN);
    }

    /**
     * Request codes other than the two handled here are ignored without any callback.
     */
    public void handleSignInResult(int requestCode, Intent data) {//接收登录界面结果
        switch (requestCode) {
            case GOOGLE_SIGN_IN:
                // Any exception here, such as missing result data, is reported to the listener
                // as a login error.
                try {
                    GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                    LogUtils.e("getStatusMessage="+result.getStatus().getStatusMessage());
                    LogUtils.e("getStatusCode="+result.getStatus().getStatusCode());
                    LogUtils.e("getStatus="+result.getStatus().getStatus());
                    if (result.isSuccess()) {/*登录成功订阅*/
                        account = result.getSignInAccount();
                        subscribe();
                    }else{
                        listener.error(loginError);
                        LogUtils.e("login error");
                    }
                } catch (Exception e) {
                    listener.error(loginError);
                }
                break;
            // If access is still not granted, the listener gets a login error.
            case GOOGLE_FIT_PERMISSIONS_REQUEST_CODE:
                // The permission screen's own result is not inspected; the account is looked up
                // again and its permissions are checked directly.
                account = GoogleSignIn.getLastSignedInAccount(activity);
                if (account != null && GoogleSignIn.hasPermissions(account, fitnessOptions)) {
                    listener.result(loginSuccess);
                } else {
                    listener.error(loginError);
                }
                break;
        }
    }

    /**
     * A null account returns silently with no listener call. When permissions are missing, the
     * outcome comes later through handleSignInResult under GOOGLE_FIT_PERMISSIONS_REQUEST_CODE.
     */
    private void subscribe(){
        account = GoogleSignIn.getLastSignedInAccount(activity);//获取上一次登录的账户信息
        if (account == null) return;
        // 当前账户是否有授权，没有授权则跳转授权页面进行授权
        if (!GoogleSignIn.hasPermissions(
                account,
                fitnessOptions)) {
            GoogleSignIn.requestPermissions(
                    activity,
                    GOOGLE_FIT_PERMISSIONS_REQUEST_CODE,
                    account,
                    fitnessOptions);
        } else {
            listener.result(loginSuccess);
            LogUtils.e("成功登录Google");
        }
    }

    public void insertAndReadData(String date) {
        // continueWithTask starts the read once the insert task finishes, whether it succeeded,
        // failed or was skipped. The date string goes to IbandDB, TimeUtil.YMD2Long and a
        // comparison with the live counter's day, so it must use the format all three share.
        insertData(date).continueWithTask(task -> readHistoryData());
    }

    /**
     * Inserts the fitness data set in the History API.
     */
    private Task<Void> insertData(String date) {
        DataSet dataSet = insertFitnessData(date);//先插入到步数上去
        // Zero means not yet set. The loop widens the range to the earliest start and latest end,
        // so points for 08:00-09:00 and 10:00-11:00 give 08:00-11:00.
        long startTime = 0, endTime = 0;
        for (DataPoint dp : dataSet.getDataPoints()) {
            if (startTime == 0 || startTime > dp.getStartTime(TimeUnit.MILLISECONDS))
                startTime = dp.getStartTime(TimeUnit.MILLISECONDS);
            if (endTime == 0 || endTime < dp.getEndTime(TimeUnit.MILLISECONDS))
                endTime = dp.getEndTime(TimeUnit.MILLISECONDS);
        }
        LogUtils.e("end_startTime="+startTime);
        LogUtils.e("end_endTime="+endTime);
        // With no points, no request is sent and an already-completed task is returned, so the
        // read still runs afterwards.
        if (dataSet.getDataPoints().isEmpty()) return Tasks.forResult(null);
        DataUpdateRequest updateRequest = new DataUpdateRequest.Builder()//创建更新请求
                .setDataSet(dataSet)//添加数据集
                .setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS)//数据的时间段
                .build();
        Log.i(TAG, "Inserting the dataset in the History API.");
        return Fitness.getHistoryClient(activity, GoogleSignIn.getLastSignedInAccount(activity))
                .updateData(updateRequest)
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        Log.i(TAG, "Data insert was successful!");
                    } else {
                        Log.e(TAG, "There was a problem inserting the dataset.", task.getException());
                    }
                });
    }

    /**
     * Creates and returns a {@link DataSet} of step count data for insertion using the History API.
     */
    private DataSet insertFitnessData(String date) {
        // A raw step-count-delta source tied to this app's package; every point in the set belongs
        // to this stream.
        DataSource dataSource =
                new DataSource.Builder()
                        .setAppPackageName(activity)//必需
                        .setDataType(DataType.TYPE_STEP_COUNT_DELTA)//数据类型计步
                        .setStreamName(TAG + " - step count")
                        .setType(DataSource.TYPE_RAW)/*原始数值*/
                        .build();
        DataSet dataSet = DataSet.create(dataSource);
        int stepNum = 0;
        List<StepModel> daySectionStep = IbandDB.getInstance().getDaySectionStep(date);
        Calendar calendar = Calendar.getInstance();
        for (StepModel daySectionSectionStep : daySectionStep) {
            // The Calendar round trip gives back the same millisecond value the section was stored
            // with.
            calendar.setTime(new Date(daySectionSectionStep.getStepDate()));
            long startTime = calendar.getTimeInMillis();
            // Floors to a whole hour of epoch time (UTC), since 3600000 ms is one hour. 10:25 UTC
            // becomes 10:00-11:00, so each stored section becomes one hour-long point.
            startTime = startTime - startTime%(3600000);
            long endTime = startTime + 3600000;
            LogUtils.e("startTime="+startTime);
            LogUtils.e("endTime="+endTime);
            DataPoint dataPoint =
                    dataSet.createDataPoint()
                            .setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS);
            dataPoint.getValue(Field.FIELD_STEPS).setInt(daySectionSectionStep.getStepNum());
            dataSet.add(dataPoint);
            // The running total of stored steps is compared with the live counter below.
            stepNum += daySectionSectionStep.getStepNum();
        }

        // The watch's live step counter and the day it belongs to, read from the activity's
        // preferences.
        Sport curStep = activity.getBleSP().getStepTest();
        LogUtils.e("StepDay="+curStep.getStepDay());
        LogUtils.e("stepNum="+stepNum);
        LogUtils.e("curStep.getStepNum()="+curStep.getStepNum());
        // Applies only to the day the live counter belongs to. If the counter is ahead of the
        // stored sections, the difference becomes one extra point from the end of the last hourly
        // point (or midnight when there is none) to now, or is added to the last point when that
        // point already reaches past now, e.g. 5,000 live minus 4,200 stored adds 800.
        if (stepNum < curStep.getStepNum() && date.equals(curStep.getStepDay())){
            long endTime =  System.currentTimeMillis();
            // Falls back to TimeUtil.YMD2Long for the date when there are no points. Otherwise it
            // takes the end of the point added last, which depends on the order getDaySectionStep
            // returned the sections in.
            long lastEndTime = dataSet.getDataPoints().isEmpty() ? TimeUtil.YMD2Long(date)
                    : dataSet.getDataPoints().get(dataSet.getDataPoints().size()-1).getEndTime(TimeUnit.MILLISECONDS);
            LogUtils.e("cur_startTime="+ lastEndTime);
            LogUtils.e("cur_endTime="+endTime);
            // A new point from lastEndTime to now would start after it ends here, so the gap is
            // folded into the existing last point instead and the set is returned at once.
            if (lastEndTime >= endTime) {
                DataPoint lastPoint = dataSet.getDataPoints().get(dataSet.getDataPoints().size()-1);
                lastPoint.getValue(Field.FIELD_STEPS).setInt(lastPoint.getValue(Field.FIELD_STEPS).asInt() + curStep.getStepNum()-stepNum);
                return dataSet;
            }
            DataPoint dataPoint =
                    dataSet.createDataPoint()
                            .setTimeInterval(lastEndTime, endTime, TimeUnit.MILLISECONDS);
            dataPoint.getValue(Field.FIELD_STEPS).setInt(curStep.getStepNum()-stepNum);
            dataSet.add(dataPoint);
        }
        return dataSet;
    }

    private Task<DataReadResponse> readHistoryData() {
        // The query comes from GoogleFitLog, and a successful response is only passed to
        // GoogleFitLog.printData for logging.
        DataReadRequest readRequest = GoogleFitLog.queryFitnessData();
        return Fitness.getHistoryClient(activity, GoogleSignIn.getLastSignedInAccount(activity))
                .readData(readRequest)
                //DataReadResponse 表示Fit检索数据集的结果
                .addOnSuccessListener(dataReadResponse -> GoogleFitLog.printData(dataReadResponse))
                .addOnFailureListener(
                        e -> Log.e(TAG, "There was a problem reading the data.", e));
    }



    /**
     * Deletes step-count deltas over the 24 hours before the call, not the calendar day. Calling
     * at 15:00 covers yesterday 15:00 to now. The outcome is only logged, never reported to the
     * listener.
     */
    public void deleteData() {
        Log.i(TAG, "删除计步数据");
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        long endTime = cal.getTimeInMillis();
        cal.add(Calendar.DAY_OF_YEAR, -1);
        long startTime = cal.getTimeInMillis();
        DataDeleteRequest request = new DataDeleteRequest.Builder()//创建删除请求
                .setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS)//数据间隔
                .addDataType(DataType.TYPE_STEP_COUNT_DELTA)//删除数据类型
                .build();
        Fitness.getHistoryClient(activity, GoogleSignIn.getLastSignedInAccount(activity))
                .deleteData(request)
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        Log.i(TAG, "Successfully deleted today's step count data.");
                    } else {
                        Log.e(TAG, "Failed to delete today's step count data.", task.getException());
                    }
                });
    }

    /**
     * NameNotFoundException leaves packageInfo null, so the method returns false after printing
     * the stack trace.
     */
    public static boolean checkAppInstalled(Context context) {

        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }
}
