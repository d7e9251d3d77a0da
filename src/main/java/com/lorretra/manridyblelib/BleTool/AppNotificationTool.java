/*
 * Forwards phone notifications to the bound device as posted events. sendContent checks the global
 * app switch and the bound device, then filters emoji. It maps the package name to an app id, but
 * only when that app's stored switch and the device capability flag are both on. It then splits
 * the text into 12-byte UTF-16BE chunks and posts a header event, one event per chunk and an empty
 * terminator through EventTool. Across calls the instance keeps the chunk list, the chosen app id,
 * a rolling message id and the last LINE and Skype text.
 */
package com.lorretra.manridyblelib.BleTool;

import android.content.Context;

import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.EventBean.AppEvent;
import com.lorretra.manridyblelib.EventBean.EventTool;
import com.lorretra.manridyblelib.msql.DataBean.AppModel;
import com.lorretra.manridyblelib.msql.IbandDB;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppNotificationTool {
    /**
     * These ids are posted as the event type and are keys into the stored app switch list; an app
     * alerts only if its AppModel is switched on.
     */
    public static final int APP_ID_QQ = 2;
    public static final int APP_ID_WX = 4;
    public static final int APP_ID_WHATSAPP = 5;
    public static final int APP_ID_FACEBOOK = 6;
    public static final int APP_ID_LINE = 7;
    public static final int APP_ID_TWITTER = 8;
    public static final int APP_ID_SKYPE = 9;
    public static final int APP_ID_INS = 10;
    public static final int APP_ID_gmail = 11;
    public static final int APP_ID_linkedin = 12;
    public static final int APP_ID_snapchat = 13;
    public static final int APP_ID_kokaotalk = 14;
    public static final int APP_ID_Viber = 15;
    public static final int APP_ID_kik_messenger = 16;
    public static final int APP_ID_other = 20;

    /**
     * Package names compared with the notification's pageName; QQ and Skype accept several
     * variants through isQQPackage and isSkypePackage.
     */
    public static final String PAGE_NAME_QQ = "com.tencent.mobileqq";
    public static final String PAGE_NAME_QQ_I = "com.tencent.mobileqqi";
    public static final String PAGE_NAME_QQ_LITE = "com.tencent.qqlite";
    public static final String PAGE_NAME_WX = "com.tencent.mm";
    public static final String PAGE_NAME_WHATSAPP = "com.whatsapp";
    public static final String PAGE_NAME_FACEBOOK = "com.facebook.katana";
    public static final String PAGE_NAME_LINE = "jp.naver.line.android";
    public static final String PAGE_NAME_TWITTER = "com.twitter.android";
    public static final String PAGE_NAME_SKYPE = "com.skype.raider";     //国外版
    public static final String PAGE_NAME_SKYPE_FOR_CHINA = "com.skype.rover";   //中国版
    public static final String PAGE_NAME_INS = "com.instagram.android";
    public static final String PAGE_Gmail = "com.google.android.gm";
    public static final String PAGE_linkedin = "com.linkedin.android";
    public static final String PAGE_snapchat = "com.snapchat.android";
    public static final String PAGE_kokaotalk = "com.kakao.talk";
    public static final String PAGE_Viber = "com.viber.voip";
    public static final String PAGE_kik_messenger = "kik.android";
    public static final String PAGE_NAME_Corona = "de.rki.coronawarnapp";

    /**
     * getCmdList rebuilds this on every sendContent call, even when no app matches, and sendList
     * reads it.
     */
    private List<byte[]> cmdList = new ArrayList<>();
    private Context context;
    private Ble2SPTool spTool;
    /**
     * Reset to -1 on each call; -1 means no app matched and nothing is posted.
     */
    private int appAlert = -1;
    /**
     * The last LINE or Skype text and its flag drop one immediate repeat of the same text, then
     * the flag clears, so a third identical copy is sent.
     */
    private String lastContentSkype = "";
    private boolean isSendSkype = false;
    private String lastContentLINE = "";
    private boolean isSendLINE = false;
    /**
     * The header and chunk events of one notification share this id.
     */
    private int infoId = 1;
    private ByteArrayOutputStream stream = new ByteArrayOutputStream();

    public AppNotificationTool(Context context) {
        this.context = context;
        this.spTool = new Ble2SPTool(context);
    }

    public void sendContent(String pageName, String content) {
        boolean app = spTool.getAPP();
        BleBase bleMessage = spTool.getBindingDevice();
        // Returns before any database read when no device is bound.
        if (bleMessage == null) return;
        if (content.contains("或停止应用"))
            return;
        // Emoji are removed before the "null" check and before chunking, so the chunks carry the
        // filtered text.
        content = EmojiUtil.getInstance(context).filterEmoji(content);
        if (!app || content.equals("null"))
            return;

        // Indexes the stored app switches by app id; if an id appears twice, the later list entry
        // wins.
        List<AppModel> list = IbandDB.getInstance().getAppList();
        Map<Integer, AppModel> map = new HashMap<>();
        cmdList = getCmdList(content);
        appAlert = -1;
        for (AppModel item : list) {
            map.put(item.getAppId(), item);
        }
        boolean qq = getMap(map, APP_ID_QQ);
        boolean wx = getMap(map, APP_ID_WX);
        boolean whatsapp = getMap(map, APP_ID_WHATSAPP);
        boolean facebook = getMap(map, APP_ID_FACEBOOK);
        boolean line = getMap(map, APP_ID_LINE);
        boolean twitter = getMap(map, APP_ID_TWITTER);
        boolean skype = getMap(map, APP_ID_SKYPE);
        boolean ins = getMap(map, APP_ID_INS);
        boolean linkedin = getMap(map, APP_ID_linkedin);
        boolean gmail = getMap(map, APP_ID_gmail);
        boolean snapchat = getMap(map, APP_ID_snapchat);
        boolean Viber = getMap(map, APP_ID_Viber);
        boolean kokaotalk = getMap(map, APP_ID_kokaotalk);
        boolean kik_messenger = getMap(map, APP_ID_kik_messenger);
        boolean other = getMap(map, APP_ID_other);
        // The first matching branch wins. If a package's device flag (isAppNewShow2,
        // isGmail_tixing or isAppNewShow) is false, its branch is skipped and the chain falls
        // through, so the package can still match the other-package list at the end.
        if (pageName.equals(PAGE_linkedin) && bleMessage.isAppNewShow2()) {
            if (linkedin)
                appAlert = APP_ID_linkedin;
        } else if (pageName.equals(PAGE_Gmail) && bleMessage.isGmail_tixing()) {
            if (gmail)
                appAlert = APP_ID_gmail;
        } else if (pageName.equals(PAGE_snapchat) && bleMessage.isAppNewShow2()) {
            if (snapchat)
                appAlert = APP_ID_snapchat;
        } else if (pageName.equals(PAGE_Viber) && bleMessage.isAppNewShow2()) {
            if (Viber)
                appAlert = APP_ID_Viber;
        } else if (pageName.equals(PAGE_kokaotalk) && bleMessage.isAppNewShow2()) {
            if (kokaotalk)
                appAlert = APP_ID_kokaotalk;
        } else if (pageName.equals(PAGE_kik_messenger) && bleMessage.isAppNewShow2()) {
            if (kik_messenger)
                appAlert = APP_ID_kik_messenger;
        } else if (isQQPackage(pageName)) {
            if (qq)
                appAlert = APP_ID_QQ;

        } else if (pageName.equals(PAGE_NAME_WX)) {
            if (wx)
                appAlert = APP_ID_WX;

        } else if (pageName.equals(PAGE_NAME_WHATSAPP)) {
            if (whatsapp)
                appAlert = APP_ID_WHATSAPP;

        } else if (pageName.equals(PAGE_NAME_FACEBOOK)) {
            if (facebook)
                appAlert = APP_ID_FACEBOOK;
        } else if (pageName.equals(PAGE_NAME_LINE)) {
            if (line) {
                appAlert = APP_ID_LINE;
                // Example: "hi" arrives and is sent with the flag set; a second "hi" returns here
                // and clears the flag; a third "hi" is sent again.
                if (lastContentLINE.equals(content) && isSendLINE) {
                    isSendLINE = false;
                    return;
                }
                lastContentLINE = content;
                isSendLINE = true;
            }

        } else if (pageName.equals(PAGE_NAME_TWITTER) && bleMessage.isAppNewShow()) {
            if (twitter)
                appAlert = APP_ID_TWITTER;
        } else if (isSkypePackage(pageName) && bleMessage.isAppNewShow()) {
            if (skype) {
                appAlert = APP_ID_SKYPE;
                if (lastContentSkype.equals(content) && isSendSkype) {
                    isSendSkype = false;
                    return;
                }
                lastContentSkype = content;
                isSendSkype = true;
            }
        } else if (pageName.equals(PAGE_NAME_INS) && bleMessage.isAppNewShow()) {
            if (ins)
                appAlert = APP_ID_INS;
        }else if (bleMessage.isAppOther() && spTool.getOtherPackNames().getPackNames().contains(pageName)) {
            if (other)
                appAlert = APP_ID_other;
        }
        if (appAlert != -1) {
            // The id is raised before use: 63 becomes 64, 64 wraps to 1, so ids run from 1 to 64.
            if (infoId <= 63)
                infoId++;
            else
                infoId = 1;
            // The header event carries only the id and type; the content chunks follow through
            // sendList.
            AppEvent appEvent = new AppEvent();
            appEvent.setId(infoId);
            appEvent.setTy(appAlert);
            EventTool.post(appEvent);
            sendList();
        }
    }

    /**
     * An app id with no stored entry counts as switched off.
     */
    private boolean getMap(Map<Integer, AppModel> map, int key) {
        if (map.containsKey(key))
            return map.get(key).isOnOff();
        return false;
    }

    /**
     * 是否是Skype包名
     */
    private boolean isSkypePackage(String pageName) {
        return pageName.equals(PAGE_NAME_SKYPE) || pageName.equals(PAGE_NAME_SKYPE_FOR_CHINA);
    }

    /**
     * 是否是QQ包名
     */
    private boolean isQQPackage(String pageName) {
        return pageName.equals(PAGE_NAME_QQ) || pageName.equals(PAGE_NAME_QQ_I) || pageName.equals(PAGE_NAME_QQ_LITE);
    }

    /**
     * Each chunk is posted in order with the same id and type, then a zero-length context marks
     * the end. Empty content gives no chunks and no terminator, so only the header goes out.
     */
    private void sendList() {
        for (int i = 0; i < cmdList.size(); i++) {
            AppEvent appEvent = new AppEvent();
            appEvent.setId(infoId);
            appEvent.setTy(appAlert);
            appEvent.setContext(cmdList.get(i));
            EventTool.post(appEvent);
        }
        if (cmdList.size() > 0) {
            AppEvent appEvent = new AppEvent();
            appEvent.setId(infoId);
            appEvent.setTy(appAlert);
            appEvent.setContext(new byte[0]);
            EventTool.post(appEvent);
        }
    }

    /**
     * Encodes the text as UTF-16 big-endian with no byte order mark (2 bytes per BMP character)
     * and slices it into 12-byte chunks of 6 characters. Example: 13 characters give 26 bytes,
     * split into chunks of 12, 12 and 2. If the encoding is unsupported, bytes stays empty and the
     * list comes back empty.
     */
    private List<byte[]> getCmdList(String str) {
        List<byte[]> cmdList = new ArrayList<>();
        byte[] bytes = new byte[0];
        try {
            bytes = str.getBytes("UnicodeBigUnmarked");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        stream.reset();
        int len = bytes.length;
        int i = 0;
        while (len > 0) {
            int cmdLen = len > 12 ? 12 : len;
            byte[] bytes1 = new byte[cmdLen];
            // i*12 is where the current chunk starts, and len counts the bytes still left, so the
            // last chunk copies only the remainder.
            System.arraycopy(bytes, i * 12, bytes1, 0, len > 12 ? 12 : len);
            cmdList.add(bytes1);
            len -= len > 12 ? 12 : len;
            i++;
            stream.write(bytes1, 0, bytes1.length);
        }
        return cmdList;
    }

}
