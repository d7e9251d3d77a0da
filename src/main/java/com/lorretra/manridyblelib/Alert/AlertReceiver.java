/*
 * Listens for system broadcasts and turns incoming calls and SMS messages into alert commands sent
 * to a connected device through BleAdapter.sendType. Constructing it registers the receiver for
 * screen, phone-state, SMS, Bluetooth-state and locale actions. Bluetooth and locale changes are
 * reposted as OtherEvent codes, while a phone-state broadcast only re-runs LTelephonyManager.init.
 * An SMS is resolved to a contact name, and its body is split into 12-byte UTF-16BE chunks sent
 * under a rolling message id and closed by an empty chunk. Call-state changes map to "1003" (off
 * hook) and "1004" (idle), and callState is shared by the listener and the polling timer.
 * onDestroy must be called to unregister and to reset the silent setting through VolumeUtils.
 */
package com.lorretra.manridyblelib.Alert;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.ContactsContract;
import android.provider.Telephony;
import android.telecom.TelecomManager;
import android.telephony.PhoneStateListener;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.android.internal.telephony.ITelephony;
import com.lorretra.manridyblelib.Adapter.BleAdapter;
import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.BleTool.BleSPTool;
import com.lorretra.manridyblelib.BleTool.EmojiUtil;
import com.lorretra.manridyblelib.BleTool.LLogUtils;
import com.lorretra.manridyblelib.BleTool.LogTool;
import com.lorretra.manridyblelib.Data.BleCmd;
import com.lorretra.manridyblelib.EventBean.EventTool;
import com.lorretra.manridyblelib.EventBean.OtherEvent;
import com.lorretra.manridyblelib.R;
import com.lorretra.manridyblelib.main.BluetoothLeService;
import com.lorretra.manridyblelib.main.ServiceCommand;
import com.lorretra.manridyblelib.music.VolumeUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 *  广播接收
 *  短信碎片超过一定包后停止发送，短信碎片索引加一
 *  电话
 */
public class AlertReceiver extends BroadcastReceiver {

    /**
     * The constructor's context, used to register and unregister the receiver, read system
     * services and strings, and query contacts.
     */
    private Context context;
    private String TAG = "AlertReceiver";
    private BleAdapter adapter;
    /**
     * Holds the chunks of the latest SMS body; getCmdList replaces it for each message.
     */
    private List<byte[]> smsList = new ArrayList<>();// 短信数据列表
    private String smsContent;
    /**
     * Tags the name packet and every content packet of one SMS so they belong together; it is
     * advanced before each message and stays in 1..64.
     */
    private int smsId = 1;
    private BleSPTool spTool;
    private VolumeUtils volumeUtils;
    private LTelephonyManager telephonyManager;
    /**
     * Tracks registration so unregisterReceiver is only called while this receiver is registered.
     */
    private boolean isReceiver = false;
    /**
     * Call-state polling timer created by startTime; cancelTime cancels it and sets it to null so
     * a new one can be made.
     */
    private Timer timer;

    // 初始值不对应任何通话状态，保证第一次状态变化一定会被处理
    private int callState = 10;

    /**
     * Acts only when the phone alert setting is on and the state differs from callState, so
     * repeated reports of the same state send nothing. On ringing, "110" is sent first when the
     * camera-activity flag is set, then the caller alert.
     */
    PhoneStateListener listener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            LogTool.i("PhoneReceiver", "incomingNumber=" + incomingNumber);
            super.onCallStateChanged(state, incomingNumber);
            if (checkOpenPhoneAlert() && callState != state) {
                callState = state;
                switch (state) {
                    case TelephonyManager.CALL_STATE_IDLE:
                        // The silent setting is reset before the idle command goes out, so the
                        // phone is restored once the call ends.
                        volumeUtils.resetSilent();
                        adapter.sendType("1004");
                        LogTool.i("PhoneReceiver", "CALL_STATE_IDLE");
                        break;
                    case TelephonyManager.CALL_STATE_RINGING:
                        LogTool.i("PhoneReceiver", "CALL_STATE_RINGING");
                        if (spTool.getCameraActivity()) {
                            adapter.sendType("110");
                        }
                        phoneReceived(incomingNumber);
                        LogTool.i("PhoneReceiver", "CALL_STATE_RINGING__A");
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        adapter.sendType("1003");
                        LogTool.i("PhoneReceiver", "CALL_STATE_OFFHOOK");
                        break;
                }
            }
        }
    };


    /**
     * Unregisters first when already registered, so repeat calls leave a single registration; it
     * then registers again and re-runs LTelephonyManager.init.
     */
    public void initReceiver() {
        LLogUtils.d("initReceiver");
        if (isReceiver) {
            context.unregisterReceiver(this);
            isReceiver = false;
        }
        isReceiver = true;
        IntentFilter filter = getIntentFilter();
        context.registerReceiver(this, filter);//注册广播
        openPhoneService();
    }


    public void openPhoneService() {
        telephonyManager.init();
    }

    /**
     * Resets silent mode, unregisters only if registered, and stops any polling timer.
     */
    public void onDestroy() {
        LLogUtils.d("onDestroy");
        volumeUtils.resetSilent();
        if (isReceiver) {
            context.unregisterReceiver(this);
            isReceiver = false;
        }
        cancelTime();
    }


    public AlertReceiver(BleAdapter adapter, Context context) {
        this.context = context;
        this.adapter = adapter;
        // spTool, volumeUtils and telephonyManager must exist before initReceiver runs, because
        // the receiver goes live at once and openPhoneService uses telephonyManager.
        spTool = new BleSPTool(context);
        volumeUtils = new VolumeUtils(context);
        telephonyManager = new LTelephonyManager(context, adapter);
        initReceiver();
        telephonyManager.init();
    }

    @NonNull
    private IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter();
        // ACTION_SCREEN_OFF is registered, but onReceive has no case for it, so it is only logged.
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        filter.addAction(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(android.content.Intent.ACTION_LOCALE_CHANGED);
        return filter;
    }


    @Override
    public void onReceive(Context context, final Intent intent) {
        final String action = intent.getAction();
        LogTool.d(TAG, "action=" + action);
        // A null action cannot be switched on, so the intent is ignored.
        if (action == null) {
            return;
        }
        switch (action) {
            case BluetoothAdapter.ACTION_STATE_CHANGED:
                // The ERROR default means a missing extra matches neither branch. Only STATE_OFF
                // and STATE_ON are posted, as -999 and 999; the turning-on and turning-off states
                // are ignored.
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (blueState == BluetoothAdapter.STATE_OFF) {
                    EventTool.post(new OtherEvent(-999));
                } else if (blueState == BluetoothAdapter.STATE_ON) {
                    EventTool.post(new OtherEvent(999));
                }
                break;
            case Intent.ACTION_SCREEN_ON:
                ServiceCommand.ScreenOn(context);
                break;
            case TelephonyManager.ACTION_PHONE_STATE_CHANGED:
                // While BluetoothLeService.stopPush is set, phone-state and SMS broadcasts are
                // dropped.
                if (BluetoothLeService.stopPush) return;
                openPhoneService();
                break;
            case Intent.ACTION_LOCALE_CHANGED:
                // A locale change is posted as OtherEvent 1001.
                EventBus.getDefault().post(new OtherEvent(1001));
                break;
            case Telephony.Sms.Intents.SMS_RECEIVED_ACTION:
                try {
                    // Any exception from SMS parsing is caught here, so it cannot escape
                    // onReceive.
                    if (BluetoothLeService.stopPush) return;
                    smsReceived(context, intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Polls getCallState every 500 ms after a first 500 ms delay. Any earlier timer is cancelled
     * first, so only one runs at a time. It stops itself on off-hook or idle after sending the
     * same commands as the listener; ringing keeps it polling.
     */
    private void startTime() {
        cancelTime();

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                int state = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getCallState();;
                // Compares against the same callState as the listener, so a state the listener
                // already reported is not sent again. This runs on the Timer thread.
                if (state != callState) {
                    callState = state;
                    switch (callState) {
                        case TelephonyManager.CALL_STATE_OFFHOOK:
                            //如果接听电话，停止这个线程
                            cancelTime();
                            adapter.sendType("1003");
                            LogTool.i(TAG, "Time_CALL_STATE_OFFHOOK");
                            break;
                        case TelephonyManager.CALL_STATE_IDLE:
                            //如果挂机，停止这个线程
                            cancelTime();
                            volumeUtils.resetSilent();
                            adapter.sendType("1004");
                            LogTool.i(TAG, "Time_CALL_STATE_IDLE");
                            break;
                    }
                }
            }
        },500,500);
    }

    private void cancelTime() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * @description 处理收到的短信，把发送者和内容发送到设备
     */
    private void smsReceived(Context context, Intent intent) {
        Log.e("sms", "smsReceived");
        try {
            // When the SMS alert setting is off, nothing is sent.
            if (!checkOpenSmsAlert(context)) {
                return;
            }
            SmsMessage msg = null;
            Bundle bundle = intent.getExtras(); // 获取短信内容。
            if (bundle != null) {
                StringBuilder distPhoneAdd = new StringBuilder(); // 短信发送者
                StringBuilder sbContent = new StringBuilder(); // 短信内容
                // For example, 63 becomes 64 and 64 wraps to 1, so the first message after
                // construction uses id 2.
                smsId = smsId > 63 ? 1 : smsId + 1;// 短信id
                // Each PDU is one part of a possibly multi-part message; the parts' bodies are
                // joined in order.
                Object[] objs = (Object[]) bundle.get("pdus"); // 获得pdus，一般默认都能取到一个值。
                SmsMessage[] messages = new SmsMessage[objs.length]; // 存储所有短信内容，并发送短信。
                for (int i = 0; i < objs.length; i++) {
                    messages[i] = SmsMessage.createFromPdu((byte[]) objs[i]);
                }
                for (SmsMessage smsMessage : messages) {
                    msg = smsMessage;
                    sbContent.append(msg.getMessageBody());
                    // An address is appended only when it differs from the text built so far. A
                    // multi-part message from one sender records the number once, while parts with
                    // different addresses are concatenated.
                    if (!msg.getOriginatingAddress().equals(distPhoneAdd.toString())) { // 避免重复
                        distPhoneAdd.append(msg.getOriginatingAddress());
                    }
                }
                // With no sender, the "unknown number" string goes out with flag 1, the same flag
                // used for a contact name.
                if (distPhoneAdd.toString().isEmpty()) {
                    adapter.sendType(BleCmd.setSmsAlertName(smsId, 1, context.getString(R.string.hint_phone_num_unknow)));
                } else {
                    // A null or empty name means there is no matching contact, or the display name
                    // comes from the number. The number then goes out with "+" removed and flag 0.
                    String name = getSmsFromPhone(context, distPhoneAdd.toString());
                    if (TextUtils.isEmpty(name)) {
                        String tel = distPhoneAdd.toString().replace("+", "");
                        Log.e("sms","number："+tel);
                        adapter.sendType(BleCmd.setSmsAlertName(smsId, 0,tel));
                    } else {
                        Log.e("sms","name："+name);
                        adapter.sendType(BleCmd.setSmsAlertName(smsId, 1, name));
                        System.out.println("发送者名称：" + name);
                    }
                }
                int maxChunkCount;
                BleBase bleBase = spTool.getBindingDevice();
                // With no bound device, the name packet has already been sent, but no content
                // follows.
                if (bleBase == null) return;
                // Firmware "0003" is capped at 8 chunks, which is 96 bytes or 48 UTF-16 units. Any
                // other firmware gets -1, meaning no cap.
                if (bleBase.getFirmwareType().equals("0003")) {
                    maxChunkCount = 8;
                } else {
                    maxChunkCount = -1;
                }
                smsContent = sbContent.toString();
                // Emoji are removed before encoding, so they never reach the chunks.
                smsContent = EmojiUtil.getInstance(context).filterEmoji(smsContent);
                smsList = getCmdList(smsContent, maxChunkCount);
                for (byte[] txByte : smsList) {
                    adapter.sendType(BleCmd.setSmsAlertContext(smsId, txByte));
                }
                // An empty packet marks the end of the content, but only after at least one chunk;
                // an empty body sends just the name packet.
                if (smsList.size() > 0) {
                    adapter.sendType(BleCmd.setSmsAlertContext(smsId, new byte[]{}));
                }
                Log.e("sms", "发送者号码：" + distPhoneAdd.toString() + "  短信内容：" + sbContent.toString() + "发送包数;" + smsList.size());
                System.out.println("发送者号码：" + distPhoneAdd.toString() + "  短信内容：" + sbContent.toString() + "发送包数;" + smsList.size());
            }
        } catch (Exception e) {
            // Any exception, not only a missing contacts permission, turns the SMS alert setting
            // off, so later messages are skipped until it is turned on again.
            e.printStackTrace();
            spTool.setAlertSMS(false);
            Log.e("sms", "短信提醒: 没有获得通讯录权限异常");
            LogTool.e(TAG, "短信提醒: 没有获得通讯录权限异常");
        }
    }

    private void phoneReceived(String number) {
        LogTool.i(TAG, "phoneReceived");
        // An empty or null number sends the "unknown number" string with flag 1.
        if ((number == null || number.isEmpty())) {
            adapter.sendType(BleCmd.setPhoneAlert(1, context.getString(R.string.hint_phone_num_unknow)));
            return;
        }
        try {
            String name = getSmsFromPhone(context, number);
            if (name == null) {
                // With no usable contact name, only the digits are sent, with flag 2; for example
                // "+1 (555) 010" becomes "1555010".
                String tel = getFilterNum(number);
                adapter.sendType(BleCmd.setPhoneAlert(2,  tel));
            } else {
                adapter.sendType(BleCmd.setPhoneAlert(1, name));
            }
            LogTool.i(TAG, "CALL IN RINGING :" + number + "NAME : " + name);
        } catch (Exception e) {
            e.printStackTrace();
            // A failure here turns the phone alert setting off, so later calls send no alert.
            spTool.setAlertPhone(false);
            LogTool.e(TAG, "来电提醒: 没有获得通讯录权限异常");
        }
    }


    /**
     * 根据电话号码取得联系人姓名
     */
    public String getSmsFromPhone(Context context, String phone) {
        // Returns null when the contact's display name source is a phone number, so callers fall
        // back to the number itself. Otherwise it returns the DISPLAY_NAME of the first matching
        // row, or null when there is no row, no cursor, or an exception.
        try {
            if (isNameToPhone(context, phone)) return null;
            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, phone);
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME},
                    null, null, null);
            if (cursor != null) {
                // The finally block closes the cursor even when the method returns from inside the
                // try.
                try {
                    if (cursor.moveToFirst()) {
                        return cursor.getString(cursor
                                .getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                    }
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * 联系人显示名来源于电话号码时返回 true
     */
    public boolean isNameToPhone(Context context, String phone) {
        // True only when the first matching row's DISPLAY_NAME_SOURCE equals PHONE; no match, no
        // cursor or any exception gives false.
        try {
            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, phone);
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME_SOURCE},
                    null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        int source = cursor.getInt(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME_SOURCE));
                        LogTool.e(TAG, "Source=" + source);
                        return source == ContactsContract.DisplayNameSources.PHONE;
                    }
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }


    /**
     * Encodes as UTF-16 big-endian without a byte-order mark, so each char takes 2 bytes and a
     * 12-byte chunk holds 6 chars; the last chunk may be shorter. For example "Hi there!" is 9
     * chars, or 18 bytes, giving chunks of 12 and 6 bytes. An empty string gives an empty list,
     * and maxChunks -1 means no limit.
     */
    private List<byte[]> getCmdList(String strMsg, int maxChunks) throws UnsupportedEncodingException {
        int chunkSize = 12;
        int chunkIndex = 0;
        int msgLength;
        int dataLength;
        List<byte[]> cmdData = new ArrayList<>();
        byte[] msgData = strMsg.getBytes("UnicodeBigUnmarked");
        msgLength = msgData.length;
        while (msgLength > 0) {
            dataLength = msgLength > chunkSize ? chunkSize : msgLength;
            byte[] chunk = new byte[dataLength];
            // The offset is chunkIndex*12 because every chunk before the last is full.
            System.arraycopy(msgData, (chunkIndex * chunkSize), chunk, 0, dataLength);
            // Once maxChunks chunks are collected, the remaining text is dropped.
            if (cmdData.size() >= maxChunks && maxChunks != -1) {
                return cmdData;
            }
            cmdData.add(chunk);
            msgLength -= dataLength;
            chunkIndex++;

        }
        return cmdData;
    }

    /**
     * @param context 上下文
     * @return true开启 false不开启
     * @description 短信提醒开开关
     */
    private boolean checkOpenSmsAlert(Context context) {
        return spTool.getAlertSMS();
    }

    /**
     * @return true开启 false不开启
     * @description 打电话开开关
     */
    private boolean checkOpenPhoneAlert() {
        return spTool.getAlertPhone();
    }

    /**
     * Removes every character that is not a digit.
     */
    private String getFilterNum(String num) {
        return Pattern.compile("[^0-9]").matcher(num).replaceAll("").trim();
    }

    /**
     * Silent mode set here is undone by resetSilent when the call goes idle and in onDestroy.
     */
    public void setSilent() {
        volumeUtils.setSilent();
    }


    /**
     * On API 28+ with ANSWER_PHONE_CALLS granted, TelecomManager.endCall is used. Otherwise the
     * "phone" service binder is fetched by reflection through ServiceManager. Any failure to get
     * the binder returns false.
     */
    public boolean end(Context context) {
        LogTool.d(TAG, "endTelephony");
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ANSWER_PHONE_CALLS) == PackageManager.PERMISSION_GRANTED) {
                    return telecomManager.endCall();
                }
            }
            ITelephony telephony;
            boolean result = false;
            try {
                Class<?> serviceManagerClass = Class.forName("android.os.ServiceManager");
                Method getService = serviceManagerClass.getMethod("getService", String.class);
                IBinder binder = (IBinder) getService.invoke(null, "phone");
                telephony = ITelephony.Stub.asInterface(binder);
            } catch (Exception e) {
                e.printStackTrace();
                LogTool.d(TAG, "end() called with: context = Exception");
                return false;
            }

            // Tries subscription ids 0 to 9 and returns true on the first success. If a call
            // throws, it falls back to the plain endCall and returns without trying more ids.
            for (int i = 0; i < 10; i++) {
                try {
                    result = telephony.endCallForSubscriber(i);
                    if (result) {
                        LogTool.d(TAG, "挂断卡:" + i + "成功");
                        return true;
                    } else {
                        LogTool.d(TAG, "挂断卡:" + i + "失败");
                    }
                } catch (Exception ignored) {
                    try {
                        LogTool.d(TAG, "end() -3");
                        telephony.endCall();
                        ignored.printStackTrace();
                        return result;
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogTool.d(TAG, "end() called with: context = Exception");
                        return false;
                    }
                }


            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogTool.d(TAG, "end() called with: context = Exception");
        return false;
    }

    /**
     * On API 28+ with ANSWER_PHONE_CALLS granted, it calls acceptRingingCall. Otherwise it reaches
     * TelephonyManager's declared getITelephony by reflection, using setAccessible so it can be
     * invoked. Exceptions are only printed, so the caller gets no result.
     */
    public void answerRingingCall(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                LogTool.d(TAG, "answerRingingCall() after 9.0 被调用");
                TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ANSWER_PHONE_CALLS) == PackageManager.PERMISSION_GRANTED) {
                    telecomManager.acceptRingingCall();
                    LogTool.d(TAG,"接听");
                    return;
                }
            }
            LogTool.d(TAG, "answerRingingCall() before 9.0 被调用");
            Method getITelephonyMethod = TelephonyManager.class.getDeclaredMethod("getITelephony");
            TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            getITelephonyMethod.setAccessible(true);
            ITelephony iTelephony = (ITelephony) getITelephonyMethod.invoke(telManager);
            iTelephony.answerRingingCall();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
