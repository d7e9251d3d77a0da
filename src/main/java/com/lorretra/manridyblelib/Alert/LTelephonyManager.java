/*
 * Turns phone call-state changes into commands sent through the BLE adapter. init() checks the
 * phone-state permission, reads the active SIM subscriptions into infoHashMap, and creates one
 * SimForwardListeners per subscription, or a single default one when none are found. Each listener
 * reports back through onCallStateChanged. When the stored phone-alert switch is on, a ringing
 * call looks up the caller in the contacts and sends either a name or a digits-only number, while
 * off-hook and idle send fixed command strings. simList persists across init() calls, so calling
 * init() again adds listeners only for subscription ids it has not seen before.
 */
package com.lorretra.manridyblelib.Alert;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.lorretra.manridyblelib.Adapter.BleAdapter;
import com.lorretra.manridyblelib.BleTool.BleSPTool;
import com.lorretra.manridyblelib.BleTool.LogTool;
import com.lorretra.manridyblelib.Data.BleCmd;
import com.lorretra.manridyblelib.R;
import com.lorretra.manridyblelib.music.VolumeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class LTelephonyManager implements LPhoneStateListener {

    private String TAG = LTelephonyManager.class.getSimpleName();
    private Context context;
    private BleAdapter adapter;
    private BleSPTool spTool;
    private VolumeUtils volumeUtils;


    /**
     * Only builds the preference tool and volume helper from the same context; no listener is
     * registered until init() is called.
     */
    public LTelephonyManager(Context context, BleAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
        spTool = new BleSPTool(context);
        volumeUtils = new VolumeUtils(context);
    }

    public void init() {
        try {
            Log.d(TAG, "init");
            // Without READ_PHONE_STATE it returns before any listener exists, so no call events
            // reach this class until init() runs again after the permission is granted.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                Log.d(TAG, "没有权限");
                return;
            }
            // Rebuilds infoHashMap from scratch on every call.
            initHasMap();
            // An empty map covers Android below P, no active subscriptions, or a failed lookup;
            // the single default listener, with subscription id 0, is added only if simList is
            // still empty.
            if (infoHashMap.isEmpty()) {
                if (simList.size() == 0) {
                    SimForwardListeners simForwardListeners = new SimForwardListeners(context, this);
                    simList.add(simForwardListeners);
                }
            } else {
                // The inner search matches by subscription id, so a subscription that already has
                // a listener in simList is not registered a second time.
                for (Integer key : infoHashMap.keySet()) {
                    SimForwardListeners saveForward = null;
                    for (SimForwardListeners forward : simList) {
                        if (forward.getSubscriptionId() == key) {
                            saveForward = forward;
                        }
                    }
                    if (saveForward == null) {
                        SimForwardListeners simForwardListeners = new SimForwardListeners(context, key, this);
                        simList.add(simForwardListeners);
                    }
                }
            }
            Log.d(TAG, "simList=" + simList.size());
        } catch (Exception e) {
            Log.d(TAG, "e=" + e.getMessage());
        }
    }

    private void initHasMap() {
        try {
            Log.d(TAG, "initHasMap");
            infoHashMap.clear();
            // Subscriptions are read only on Android P and later; on older versions the map stays
            // empty and init() falls back to the default listener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                SubscriptionManager subscriptionManager = (SubscriptionManager) context
                        .getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
                List<SubscriptionInfo> list = subscriptionManager.getActiveSubscriptionInfoList();
                // A null list is skipped, which leaves the map empty.
                if (list != null) {
                    Log.d(TAG, "list=" + list.size());
                    for (SubscriptionInfo info : list) {
                        infoHashMap.put(info.getSubscriptionId(), info);
                    }
                }
            }
        } catch (Exception e) {

        }

    }

    public void onDestroy() {

    }

    private final ArrayList<SimForwardListeners> simList = new ArrayList<>();
    /**
     * Keyed by subscription id and filled only by initHasMap.
     */
    private final HashMap<Integer, SubscriptionInfo> infoHashMap = new HashMap<>();//<订阅id,订阅信息>
    /**
     * Written only after the alert switch check passes, so it keeps its previous value while the
     * switch is off.
     */
    private int callState = 10;

    @Override
    public void onCallStateChanged(int subscriptionId, int state, String incomingNumber) {
        Log.d(TAG, "incomingNumber=" + incomingNumber);
        // While the stored switch is off, the whole event is dropped, and that includes the idle
        // handling.
        if (!checkOpenPhoneAlert()) {
            Log.d(TAG, "开关关闭");
            return;
        }
        callState = state;
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                Log.d(TAG, "CALL_STATE_RINGING");
                // The extra "110" command goes out only when the stored camera-activity flag is
                // true, and it is sent before the caller alert.
                if (spTool.getCameraActivity()) {
                    adapter.sendType("110");
                }
                phoneReceived(incomingNumber);
                Log.d(TAG, "CALL_STATE_RINGING__A");
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                adapter.sendType("1003");
                Log.d(TAG, "CALL_STATE_OFFHOOK");
                break;
            case TelephonyManager.CALL_STATE_IDLE:
                volumeUtils.resetSilent();
                adapter.sendType("1004");
                Log.d(TAG, "CALL_STATE_IDLE");
                break;
        }
    }

    /**
     * 判断是否开启了来电提醒
     */

    private boolean checkOpenPhoneAlert() {
        return spTool.getAlertPhone();
    }

    private void phoneReceived(String incomingNumber) {
        Log.d(TAG, "phoneReceived");
        // A null or empty number sends type 1 with the localized unknown-number string in the name
        // slot.
        if (incomingNumber != null && !incomingNumber.isEmpty()) {
            try {
                String name = getSmsFromPhone(context, incomingNumber);
                // A null name covers three cases: no matching contact, a contact whose display
                // name comes from its number, and a lookup error. All three send type 2 with the
                // number reduced to digits.
                if (name == null) {
                    adapter.sendType(BleCmd.setPhoneAlert(2, getFilterNum(incomingNumber)));
                } else {
                    adapter.sendType(BleCmd.setPhoneAlert(1, name));
                }
                Log.d(TAG, "CALL IN RINGING :" + incomingNumber + "NAME : " + name);
            } catch (Exception e) {
                e.printStackTrace();
                spTool.setAlertPhone(false);
                LogTool.e(TAG,"来电提醒: 没有获得通讯录权限异常");
            }
        } else {
            adapter.sendType(BleCmd.setPhoneAlert(1, context.getString(R.string.hint_phone_num_unknow)));
        }
    }

    /**
     * Returns the display name of the first contact matching phoneNum, or null. It returns null
     * early when isNameToPhone reports that the name comes from the number. Exceptions, such as a
     * missing contacts permission, are swallowed and also give null.
     */
    public String getSmsFromPhone(Context context, String phoneNum) {
        String name = null;
        try {
            Boolean isName2Phone = isNameToPhone(context, phoneNum);
            if (isName2Phone) {
                return null;
            }
            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, phoneNum);
            ContentResolver resolver = context.getContentResolver();
            Cursor phone = resolver.query(uri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);

            try {
                // Reads only the first matching row; the finally block closes the cursor even if
                // reading throws.
                if (phone != null && phone.moveToFirst()) {
                    name = phone.getString(phone.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                }
            } finally {
                if (phone != null) {
                    phone.close();
                }
            }
        } catch (Exception e) {

        }
        return name;
    }

    /**
     * True only when the first PhoneLookup match reports DisplayNameSources.PHONE, meaning the
     * contact's shown name is taken from its number. No match, any other source, or an exception
     * gives false.
     */
    public boolean isNameToPhone(Context context, String phoneNum) {
        boolean flag = false;
        try {
            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, phoneNum);
            ContentResolver resolver = context.getContentResolver();
            Cursor phone = resolver.query(uri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME_SOURCE}, null, null, null);
            try {
                if (phone != null && phone.moveToFirst()) {
                    int nameSource = phone.getInt(phone.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME_SOURCE));
                    LogTool.e(TAG, "Source=" + nameSource);
                    if (nameSource == ContactsContract.DisplayNameSources.PHONE) {
                        flag = true;
                    } else {
                        flag = false;
                    }
                }
            } finally {
                if (phone != null) {
                    phone.close();
                }
            }
        } catch (Exception e) {

        }
        return flag;
    }

    /**
     * Removes every non-digit character, so "+1 (555) 010-2000" becomes "15550102000"; the trim
     * has nothing left to remove after that.
     */
    private String getFilterNum(String num) {
        return Pattern.compile("[^0-9]").matcher(num).replaceAll("").trim();
    }


}
