/*
 * Turns request beans into HTTP calls through OkHttpClientManager and delivers the results to one
 * IBtnUrl listener. Each bean's PathsEnum decides the URL and how parameters are attached: form
 * fields in postAsyn, path segments in getAsyn, a file location in downBin. In onResponse the same
 * PathsEnum decides how the body is checked before ParseResponse builds the SuccessBean. Replies
 * arrive back here as the RequestCallback, and the request tag tells which path they belong to.
 * Network errors, parse exceptions and non-success statuses each become a FailBean carrying that
 * path.
 */
package com.lorretra.manridyblelib.network.main;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.lorretra.manridyblelib.network.Bean.ErrorCode;
import com.lorretra.manridyblelib.network.Bean.FailBean;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.getSurveyData_Bean;
import com.lorretra.manridyblelib.network.Bean.SuccessBean;
import com.lorretra.manridyblelib.network.Bean.postBean.Bean;
import com.lorretra.manridyblelib.network.Bean.postBean.DeviceBinBean;
import com.lorretra.manridyblelib.network.Bean.postBean.DeviceBinBean2;
import com.lorretra.manridyblelib.network.Bean.postBean.DeviceSignalDataBean;
import com.lorretra.manridyblelib.network.Bean.postBean.GetDiyIbandpicDataBean;
import com.lorretra.manridyblelib.network.Bean.postBean.HeWeatherBean;
import com.lorretra.manridyblelib.network.Bean.postBean.WeChatQueryBean;
import com.lorretra.manridyblelib.network.Bean.postBean.WeChatRegistBean;
import com.lorretra.manridyblelib.network.Bean.postBean.getBluetoothGoodsDataBean;
import com.lorretra.manridyblelib.network.Bean.postBean.getSurveyDataBean;
import com.lorretra.manridyblelib.network.Bean.postBean.getTroPackageUrlBean;
import com.lorretra.manridyblelib.network.PathsEnum;
import com.lorretra.manridyblelib.network.tool.OkHttpClientManager;
import com.squareup.okhttp.Request;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class HttpTool implements OkHttpClientManager.RequestCallback {

    private String TAG = this.getClass().getName();
    private Context context;
    private LorretraUrl.IBtnUrl mIBtnUrl;
    /**
     * cancel() with no argument uses this value, and nothing in this class reassigns it from
     * Other.
     */
    private PathsEnum pathsEnum = PathsEnum.Other;
    private final String ApiKeyName = "com.flsmart.app.flssharedvsdk";
    /**
     * Built once per HttpTool from the same Context. It turns raw reply text into the SuccessBean
     * passed to the listener.
     */
    private ParseResponse parseResponse;
    private Gson gson = new Gson();

    public HttpTool(Context context, LorretraUrl.IBtnUrl mIBtnUrl) {
        this.context = context;
        this.mIBtnUrl = mIBtnUrl;
        parseResponse = new ParseResponse(context);
    }

    @Override
    public void onFailure(Request request, IOException e) {
        Log.e(TAG, "onFailure=" + request.tag());
        Log.e(TAG, "onFailure=" + e.getMessage());
        FailBean fail = new FailBean();
        fail.setErrorCode(ErrorCode.Network);
        fail.setPathsEnum((PathsEnum) request.tag());
        mIBtnUrl.error(fail);

    }

    @Override
    public void onResponse(Request request, String response) {
        try {
            Log.e(TAG, "onResponse=" + response);
            FailBean fail;
            switch ((PathsEnum) request.tag()) {
                case AppQuery:
                case deviceList:
                case heweather:
                case DeviceXml:
                case WeChatRegist:
                case WeChatQuery:
                case getBluetoothGoodsData:
                case getTroPackageUrl:
                    mIBtnUrl.response(parseResponse.parse(response, (PathsEnum) request.tag()));
                    break;
                case getDeviceSignalData:
                case getDiyIbandpicData:
                case getDiypicDataByEdition:
                    // For example, a body {"status":"1","data":{…}} passes only the data text to
                    // ParseResponse. Status "0" yields ErrorCode.Other, and a missing status key
                    // throws into the catch below.
                    JSONObject json = new JSONObject(response);
                    if (json.getString("status").equals("1")) {//成功
                        mIBtnUrl.response(parseResponse.parse(json.getString("data"), (PathsEnum) request.tag()));
                    } else {//失败
                        fail = new FailBean();
                        fail.setErrorCode(ErrorCode.Other);
                        fail.setPathsEnum((PathsEnum) request.tag());
                        mIBtnUrl.error(fail);
                    }
                    break;
                case getSurveyData:
                    getSurveyData_Bean bean = gson.fromJson(response, getSurveyData_Bean.class);
                    // Unlike the envelope group, success here hands the full response, not a data
                    // member, to ParseResponse.
                    if (bean.getStatus() == 1){
                        mIBtnUrl.response(parseResponse.parse(response, (PathsEnum) request.tag()));
                    }else{
                        fail = new FailBean();
                        fail.setErrorCode(ErrorCode.Other);
                        fail.setPathsEnum((PathsEnum) request.tag());
                        mIBtnUrl.error(fail);
                    }
                    break;
            }
        } catch (Exception e) {
            // Any exception here, including malformed JSON, a missing key or an exception from
            // ParseResponse, is reported as ErrorCode.Network, so the listener cannot tell it from
            // a connection failure.
            e.printStackTrace();
            Log.e(TAG, "response.request()=" + request.toString());
            FailBean fail = new FailBean();
            fail.setErrorCode(ErrorCode.Network);
            fail.setPathsEnum((PathsEnum) request.tag());
            mIBtnUrl.error(fail);
        }
    }

    /**
     * Builds the form map for a POST. Listed paths copy exact field names by hand. Other paths
     * serialize the bean with Gson and copy each top-level JSON key, so nested values arrive as
     * their JSON text. Gson leaves out null fields by default, so unset fields send no key.
     */
    public void postAsyn(final Bean bean) {
        String url = bean.getPathsEnum().getUrl();
        Map<String, String> map = new HashMap<String, String>();
        PathsEnum paths = bean.getPathsEnum();
        // Serialized before the switch so the same text serves the log and the default branch.
        String beanString = gson.toJson(bean);

        Log.e(TAG, "url=" + url);
        Log.e(TAG, "bean=" + beanString);
        switch (bean.getPathsEnum()) {
            case WeChatRegist:
                WeChatRegistBean weChatRegistBean = (WeChatRegistBean) bean;
                map.put("product_id", weChatRegistBean.getProduct());
                map.put("device_name", weChatRegistBean.getName());
                map.put("device_mac", weChatRegistBean.getMacId());
                break;
            case getTroPackageUrl:
                getTroPackageUrlBean troPackageUrlBean = (getTroPackageUrlBean) bean;
                map.put("firmware_id", troPackageUrlBean.getFirmware_id());
                map.put("mac_url", troPackageUrlBean.getMac_url());
                map.put("yz_code", troPackageUrlBean.getYz_code());
                break;
            case getDiyIbandpicData:
                GetDiyIbandpicDataBean diyIbandpicDataBean = (GetDiyIbandpicDataBean) bean;
                map.put("device_id", diyIbandpicDataBean.getDevice_id());
                break;
            case getDeviceSignalData:
                DeviceSignalDataBean deviceSignalDataBean = (DeviceSignalDataBean) bean;
                map.put("device_id", deviceSignalDataBean.getDevice_id());
                break;
            case getSurveyData:
                getSurveyDataBean surveyDataBean = (getSurveyDataBean) bean;
                map.put("mac", surveyDataBean.getMac());
                map.put("app_name", surveyDataBean.getApp_name());
                map.put("phone_system_version", surveyDataBean.getPhone_system_version());
                map.put("device_id", surveyDataBean.getDevice_id());
                map.put("device_name", surveyDataBean.getDevice_name());
                map.put("username", surveyDataBean.getUsername());
                map.put("email", surveyDataBean.getEmail());
                map.put("firmware_edition", surveyDataBean.getFirmware_edition());
                map.put("soft_edition", surveyDataBean.getSoft_edition());
                map.put("live_city", surveyDataBean.getLive_city());
                map.put("age", surveyDataBean.getAge());
                map.put("sex", surveyDataBean.getSex());
                map.put("height", surveyDataBean.getHeight());
                map.put("weight", surveyDataBean.getWeight());
                map.put("step_size", surveyDataBean.getStep_size());
                map.put("question_desc", surveyDataBean.getQuestion_desc());
                break;
            default:
                // If the JSON conversion throws, the exception is dropped and the keys copied so
                // far are still posted.
                try {
                    JSONObject json = new JSONObject(beanString);
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String key = it.next();
                        map.put(key, json.getString(key));
                    }
                } catch (Exception e) {
                }
                break;
        }
        // An empty URL means nothing is sent and the listener gets no callback, not even an error.
        if (!TextUtils.isEmpty(url)) {
            OkHttpClientManager.postAsyn(paths, url, this, map);
        }

    }

    /**
     * Builds a GET URL by appending /name/value segments to the path's base URL. Values are
     * concatenated without encoding, except that WeChatQuery replaces spaces. A path with no case
     * here uses the base URL unchanged.
     */
    public void getAsyn(final Bean bean) {
        String url = bean.getPathsEnum().getUrl();

        switch (bean.getPathsEnum()) {
            case heweather:
                HeWeatherBean heWeatherBean = (HeWeatherBean) bean;
                // For example, latitude 30.5, longitude 114.3, key K and lang en give base +
                // "/location/30.5,114.3/key/K/lang/en".
                url += "/location/" + heWeatherBean.getLatitude() + "," + heWeatherBean.getLongitude();
                url += "/key/" + heWeatherBean.getKey();
                url += "/lang/" + heWeatherBean.getLang();
                break;
            case deviceList:
                // This reassigns the value url already holds, so these paths use the bare base
                // URL.
                url = bean.getPathsEnum().getUrl();
                break;
            case DeviceXml:
                url = bean.getPathsEnum().getUrl();
                break;
            case getBluetoothGoodsData:
                getBluetoothGoodsDataBean bluetoothGoodsDataBean = (getBluetoothGoodsDataBean) bean;
                // The firmware id segment is added only when it is non-empty. release_version_mode
                // and bluetooth_name are always appended after it.
                if (!TextUtils.isEmpty(bluetoothGoodsDataBean.getGoods_firmware_id())){//获取指定蓝牙的固件
                    url += "/goods_firmware_id/" + bluetoothGoodsDataBean.getGoods_firmware_id();
                }
                url += "/release_version_mode/" + 2;//release_version_mode 固定传2
                url += "/bluetooth_name/" + bluetoothGoodsDataBean.getBluetooth_name();
                break;
            case getTroPackageUrl:
                getTroPackageUrlBean troPackageUrlBean = (getTroPackageUrlBean) bean;
                url += "/firmware_id/" + troPackageUrlBean.getFirmware_id();
                url += "/mac_url/" + troPackageUrlBean.getMac_url();
                url += "/yz_code/" + troPackageUrlBean.getYz_code();
                break;
            case WeChatQuery:
                WeChatQueryBean bean1 = (WeChatQueryBean) bean;
                String str = url + "/device mac/" + bean1.getMacId();
                // replaceAll covers the whole string, so any spaces in the base URL or the mac id
                // are also replaced, not just the one in the "device mac" segment.
                url = str.replaceAll(" ", "%20");//the URL contains spaces, replace them with %20
                break;
        }

        Log.e(TAG, "url=" + url);
        if (!TextUtils.isEmpty(url)) {
            OkHttpClientManager.getAsyn(bean.getPathsEnum(), url, this);
        }
    }


    /**
     * Only DeviceBin, NewDeviceBin and DeviceBin2 produce a URL; other paths do nothing. Download
     * failures are logged and reported to the listener as ErrorCode.Network.
     */
    public void downBin(final Bean bean, String src) {
        String url = "";
        switch (bean.getPathsEnum()) {

            // For DeviceBin2 the bean's file value is used as the complete URL, without the path's
            // base.
            case DeviceBin2:
                DeviceBinBean2 bean21 = (DeviceBinBean2) bean;
                url = bean21.getFile();
                break;
            case NewDeviceBin:
                DeviceBinBean bean3 = (DeviceBinBean) bean;
                // The file value is appended directly, with no separator, so it must carry its own
                // leading slash if one is needed.
                url = bean.getPathsEnum().getUrl() + bean3.getFile();
                break;
            case DeviceBin:
                DeviceBinBean bean2 = (DeviceBinBean) bean;
                // A non-empty urlData overrides the built URL. Otherwise id 12 and file fw.bin
                // give base + "/12/fw.bin".
                if (!TextUtils.isEmpty(bean2.getUrlData())){
                    url = bean2.getUrlData();
                }else {
                    url = bean.getPathsEnum().getUrl() + "/" + bean2.getId() + "/" + bean2.getFile();
                }
                break;
        }

        Log.e(TAG, "url=" + url);
        if (!TextUtils.isEmpty(url)) {
            // src goes to downloadAsyn as its second argument. This anonymous callback, not this
            // object, receives the result, so the path comes from the captured bean rather than a
            // request tag.
            OkHttpClientManager.downloadAsyn(url, src, new OkHttpClientManager.StringCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    Log.e(TAG, "onFailure=" + e.getMessage());
                    FailBean fail = new FailBean();
                    fail.setErrorCode(ErrorCode.Network);
                    fail.setPathsEnum(bean.getPathsEnum());
                    mIBtnUrl.error(fail);
                }

                @Override
                public void onResponse(String response, String fileurl) {
                    SuccessBean success = new SuccessBean();
                    // The listener receives the download's response string as the message. The
                    // fileurl argument is not used.
                    success.setMessage(response);
                    success.setPathsEnum(bean.getPathsEnum());
                    mIBtnUrl.response(success);
                    Log.e(TAG, "response=" + response);
                }


            });
        }
    }

    /**
     * Only DeviceXml yields a URL. Its reply returns through this object's onResponse, where
     * DeviceXml is in the group whose whole body is parsed.
     */
    public void downXml(Bean bean) {
        String url = "";
        switch (bean.getPathsEnum()) {

            case DeviceXml:
                url = bean.getPathsEnum().getUrl();
                break;
        }

        Log.e(TAG, "url=" + url);
        if (!TextUtils.isEmpty(url)) {
            OkHttpClientManager.downXmlAsyn(bean.getPathsEnum(), url, this);
        }
    }

    public void cancel(PathsEnum pathsEnum) {
        OkHttpClientManager.getInstance().cancel(pathsEnum);

    }

    public void cancel() {
        // Cancels whatever is tagged with the pathsEnum field, which stays Other here.
        OkHttpClientManager.getInstance().cancel(pathsEnum);
    }
}
