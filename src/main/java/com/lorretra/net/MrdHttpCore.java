/*
 * Holds one shared OkHttp client in a process-wide singleton and offers asynchronous requests to a
 * dial and firmware web service, plus one GET that saves a file to the device. Each request method
 * builds a form body, enqueues a POST, and in OkHttp's callback parses the JSON reply with
 * org.json into a ResultResponse subclass. While parsing, it turns relative server paths into
 * absolute URLs on the same host. Outcomes go to the caller's ResponseCallback on OkHttp's worker
 * thread, not on the thread that made the request. The client is the only state the methods share,
 * so they need no call order and may run at the same time.
 */
package com.lorretra.net;

import android.content.Context;
import android.util.Log;

import com.lorretra.net.dataclass.DialListInfoResponse;
import com.lorretra.net.dataclass.DialLocalPreviewResponse;
import com.lorretra.net.dataclass.DialSortInfoResponse;
import com.lorretra.net.dataclass.DialThumbnailResponse;
import com.lorretra.net.dataclass.DownloadInfoResponse;
import com.lorretra.net.dataclass.FirmwareInfoResponse;
import com.lorretra.net.dataclass.ResultResponse;
import com.lorretra.net.dataclass.UiBinInfoResponse;
import com.lorretra.net.dataclass.WatchMarkeToInfoResponse;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * bin文件请求
 */
public class MrdHttpCore {
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to a half-built object.
     */
    private static volatile MrdHttpCore instance;
    /**
     * Built once in the constructor and reused by every request, so all calls share its connection
     * pool, its dispatcher and its 10-second timeouts.
     */
    private OkHttpClient client;

    /**
     * Lazily creates the singleton: the unsynchronized null check keeps later calls lock-free, and
     * only the first callers pay for the lock.
     */
    public static MrdHttpCore getInstance() {
        if (instance == null) {
            synchronized (MrdHttpCore.class) {
                // Checked again under the lock because two threads can both pass the outer check;
                // without this second test each of them would build its own client.
                if (instance == null) {
                    instance = new MrdHttpCore();
                }
            }
        }
        return instance;
    }

    /**
     * Every request method in this class reports through this interface, passing its own
     * ResultResponse subclass to onResultSuccess. Both methods run on an OkHttp worker thread, so
     * an implementation that touches UI must post back to the main thread itself.
     */
    public interface ResponseCallback {
        void onResultSuccess(ResultResponse resultResponse);

        void onResultFailure(Throwable throwable);
    }

    /**
     * Private so that instances come only from getInstance. Read, write and connect timeouts are
     * each 10 seconds, so a stalled request ends in onFailure with an IOException instead of
     * hanging.
     */
    private MrdHttpCore() {
        client = new OkHttpClient.Builder()
                .readTimeout(10, TimeUnit.SECONDS)//设置读取超时时间
                .writeTimeout(10, TimeUnit.SECONDS)//设置写的超时时间
                .connectTimeout(10, TimeUnit.SECONDS)//设置连接超时时间
                .build();
    }

    /**
     * 获取远程固件信息
     *
     * @param fwId
     * @param fwVersion
     * @param callback
     */
    public void requestFirmwareInfo(String fwId, String fwVersion, final ResponseCallback callback) {
        // app_platform and app_version are fixed values; only the firmware id and version come
        // from the caller, and both are sent unchanged as form fields.
        FormBody body = new FormBody.Builder()
                .add("app_platform", "Android")
                .add("app_version", "sdk")
                .add("fw_id", fwId)
                .add("fw_version", fwVersion)
                .build();

        // The body makes this a POST to the firmware query endpoint on the service host.
        Request request = new Request.Builder()
                .url("http://dial-service.example/product/index.php/Api/Devicelist/FirmwareQuery")
                .post(body)
                .build();
        Call call = client.newCall(request);
        // enqueue returns at once; the answer comes later on an OkHttp dispatcher thread through
        // one of the two overrides below.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Called for transport failures such as a timeout, refused connection or
                // cancellation. An HTTP error status does not arrive here; it goes to onResponse.
                callback.onResultFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body into memory and closes it. Because this line is
                // outside the try, an IOException while reading is thrown out of onResponse
                // instead of being passed to the callback.
                String request_url = response.body().string();
                try {
                    JSONObject result = new JSONObject(request_url);
                    // fw_info must be present. If it is missing, getJSONObject throws
                    // JSONException and the caller gets onResultFailure, even when the reply
                    // carries its own error_code and msg.
                    JSONObject fw_info = result.getJSONObject("fw_info");
                    String msg = result.getString("msg");
                    int error_code = result.getInt("error_code");

                    String version = fw_info.getString("version");
                    String iband_package = fw_info.getString("iband_package");
                    String crc_code = fw_info.getString("crc_code");

                    FirmwareInfoResponse firmwareInfoResponse = new FirmwareInfoResponse();
                    FirmwareInfoResponse.FwInfoBean fwInfoBean = new FirmwareInfoResponse.FwInfoBean();
                    fwInfoBean.setCrc_code(crc_code);
                    fwInfoBean.setVersion(version);
                    // The server returns only a file name, so the upload-files directory on the
                    // host is put in front of it. A value "a.bin" becomes that directory's URL
                    // followed by "a.bin", which is a complete download URL.
                    fwInfoBean.setIband_package("http://dial-service.example/product/Data/UploadFiles/" + iband_package);

                    firmwareInfoResponse.setError_code(error_code);
                    firmwareInfoResponse.setMsg(msg);
                    firmwareInfoResponse.setFw_info(fwInfoBean);

                    // Called inside the try, so an exception of a caught type thrown by the
                    // caller's handler is also passed to onResultFailure.
                    callback.onResultSuccess(firmwareInfoResponse);

                } catch (JSONException | NullPointerException e) {

                    e.printStackTrace();
                    // The single catch covers any missing or mistyped key in the reply; no partly
                    // filled response is ever delivered.
                    callback.onResultFailure(e);
                }
            }

        });
    }

    /**
     * 获取远程表盘分类信息
     *
     * @param dpi_w
     * @param dpi_h
     * @param mcu_type
     * @param lcd_type
     * @param callback
     */
    @Deprecated
    public void requestWatchMarketInfo(String device_id, String dpi_w, String dpi_h, String mcu_type, String lcd_type, final ResponseCallback callback) {
        // All five values are sent as strings exactly as the caller gives them.
        FormBody body = new FormBody.Builder()
                .add("device_id", device_id)
                .add("mcu_type", mcu_type)
                .add("lcd_type", lcd_type)
                .add("dpi_w", dpi_w)
                .add("dpi_h", dpi_h)
                .build();

        Request request = new Request.Builder()
                .url("http://dial-service.example/product/index.php/api/Dialplate/getAllDialPlate")
                .post(body)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onResultFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read outside the try, so a read failure here leaves onResponse as an IOException
                // rather than reaching the callback.
                String request_url = response.body().string();
                try {
                    WatchMarkeToInfoResponse watchMarkeToInfoResponse = new WatchMarkeToInfoResponse();
                    List<WatchMarkeToInfoResponse.DataBean> databeanlist = new ArrayList<>();
                    JSONObject object = new JSONObject(request_url);
                    // code, error_code, status and msg are all required. A missing one fails the
                    // whole reply through JSONException before any data is read.
                    int code = object.getInt("code");
                    int error_code = object.getInt("error_code");
                    boolean status = object.getBoolean("status");
                    String msg = object.getString("msg");
                    watchMarkeToInfoResponse.setCode(code);
                    watchMarkeToInfoResponse.setError_code(error_code);
                    watchMarkeToInfoResponse.setStatus(status);
                    watchMarkeToInfoResponse.setMsg(msg);
                    JSONArray data = object.getJSONArray("data");
                    // An empty data array skips the loop, and the caller still gets success with
                    // an empty list, not null.
                    if (data.length() != 0) {
                        for (int i = 0; i < data.length(); i++) {
                            WatchMarkeToInfoResponse.DataBean dataBean = new WatchMarkeToInfoResponse.DataBean();
                            List<WatchMarkeToInfoResponse.DataBean.ChildBean> childlist = new ArrayList<>();
                            JSONObject jsonObject = data.getJSONObject(i);
                            String id = jsonObject.getString("id");
                            String name = jsonObject.getString("name");
                            String sort = jsonObject.getString("sort");

                            dataBean.setId(id);
                            dataBean.setName(name);
                            dataBean.setSort(sort);

                            // Each category must have a child array. An empty array gives the
                            // category an empty child list.
                            JSONArray jsonArray = jsonObject.getJSONArray("child");
                            if (jsonArray.length() != 0) {
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    WatchMarkeToInfoResponse.DataBean.ChildBean childBean = new WatchMarkeToInfoResponse.DataBean.ChildBean();
                                    JSONObject child = jsonArray.getJSONObject(j);

                                    // The child id is read with getInt, and org.json also accepts
                                    // a numeric string such as "12" here, giving 12.
                                    int id1 = child.getInt("id");
                                    String dialplate_name = child.getString("dialplate_name");
                                    String bin_path = child.getString("bin_path");
                                    String image_path = child.getString("image_path");
                                    String checksum = child.getString("checksum");
                                    int size = child.getInt("size");

                                    childBean.setId(id1);
                                    childBean.setDialplate_name(dialplate_name);
                                    // bin_path and image_path are relative on the server, so the
                                    // host root is put in front of each. A value "dial/x.bin"
                                    // becomes the host's base URL followed by "dial/x.bin".
                                    childBean.setBin_path("http://dial-service.example/" + bin_path);
                                    childBean.setImage_path("http://dial-service.example/" + image_path);
                                    childBean.setSize(size);
                                    childBean.setChecksum(checksum);

                                    childlist.add(childBean);
                                }
                            }
                            dataBean.setChild(childlist);
                            databeanlist.add(dataBean);
                        }
                    }
                    watchMarkeToInfoResponse.setData(databeanlist);
                    callback.onResultSuccess(watchMarkeToInfoResponse);
                } catch (JSONException | NullPointerException e) {
                    // Any missing key at any depth discards everything parsed so far and reports
                    // only the exception.
                    callback.onResultFailure(e);
                }
            }
        });
    }


    /**
     * 获取远程表盘分类信息，status 参数为 1
     *
     * @param fw_id    固件Id
     * @param library  固件bin版本
     * @param page     页
     * @param limit    每页显示条数
     * @param callback 调用
     */
    public void requestDialSortInfo(final int fw_id, final float library, final int page, final int limit, final ResponseCallback callback) {
        // Convenience overload that always sends status as 1.
        requestDialSortInfo(fw_id, library, page, limit, 1, callback);
    }

    /**
     * 获取远程表盘分类信息
     *
     * @param fw_id      固件Id
     * @param library    固件bin版本
     * @param page       页
     * @param limit      每页显示条数
     * @param param_flag 作为 status 参数发送
     * @param callback   调用
     */
    public void requestDialSortInfo(final int fw_id, final float library, final int page, final int limit, final int param_flag, final ResponseCallback callback) {
        // Numbers go out through String.valueOf, so a library of 1.5f is sent as "1.5" and 2f as
        // "2.0". lang is the default locale's language code in lower case, for example "en" or
        // "zh".
        FormBody body = new FormBody.Builder()
                .add("fw_id", String.valueOf(fw_id))
                .add("library", String.valueOf(library))
                .add("page", String.valueOf(page))
                .add("limit", String.valueOf(limit))
                .add("lang", Locale.getDefault().getLanguage().toLowerCase())
                .add("status", String.valueOf(param_flag))
                .build();

        Request request = new Request.Builder()
                .url("http://dial-service.example/product/index.php/api/Dialplate/getDialPlate")
                .post(body)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onResultFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Here the body is read inside the try. Only JSONException is caught, though,
                    // so an IOException still leaves onResponse without reaching the callback.
                    String request_url = response.body().string();
                    // Logs the complete raw reply at error level under the tag "abcd" on every
                    // response.
                    Log.e("abcd", "json=" + request_url);
                    DialSortInfoResponse dialSortInfoResponse = new DialSortInfoResponse();
                    List<DialSortInfoResponse.DataBean> databeanlist = new ArrayList<>();
                    JSONObject object = new JSONObject(request_url);
                    int code = object.getInt("code");
                    int error_code = object.getInt("error_code");
                    boolean status = object.getBoolean("status");
                    String msg = object.getString("msg");
                    dialSortInfoResponse.setCode(code);
                    dialSortInfoResponse.setError_code(error_code);
                    dialSortInfoResponse.setStatus(status);
                    dialSortInfoResponse.setMsg(msg);

                    JSONArray data = object.getJSONArray("data");
                    if (data.length() != 0) {
                        for (int i = 0; i < data.length(); i++) {
                            DialSortInfoResponse.DataBean dataBean = new DialSortInfoResponse.DataBean();
                            List<DialSortInfoResponse.DataBean.ChildBean> childlist = new ArrayList<>();
                            JSONObject jsonObject = data.getJSONObject(i);
                            String id = jsonObject.getString("id");
                            String name = jsonObject.getString("name");
                            String sort = jsonObject.getString("sort");

                            dataBean.setId(id);
                            dataBean.setName(name);
                            dataBean.setSort(sort);

                            JSONArray jsonArray = jsonObject.getJSONArray("child");
                            // Unlike the market method there is no length guard, which changes
                            // nothing: a zero-length array simply skips the loop.
                            for (int j = 0; j < jsonArray.length(); j++) {
                                DialSortInfoResponse.DataBean.ChildBean childBean = new DialSortInfoResponse.DataBean.ChildBean();
                                JSONObject child = jsonArray.getJSONObject(j);

                                String id1 = child.getString("id");
                                String name1 = child.getString("name");
                                String bin_path = child.getString("bin_path");
                                String image_path = child.getString("image_path");
                                String watch_type = child.getString("watch_type");
                                String watch_strap = child.getString("watch_strap");

                                childBean.setId(id1);
                                childBean.setName(name1);
                                childBean.setBin_path("http://dial-service.example/" + bin_path);
                                childBean.setImage_path("http://dial-service.example/" + image_path);
                                childBean.setWatch_type(watch_type);
                                // watch_strap is also a relative path and gets the same host
                                // prefix as the bin and image paths.
                                childBean.setWatch_strap("http://dial-service.example/" + watch_strap);
                                // lcd_type is the only optional child field. When it is absent,
                                // the bean keeps whatever default its own class gives it.
                                if (child.has("lcd_type")){
                                String lcd_type=child.getString("lcd_type");
                                childBean.setLcd_type(lcd_type);
                                }

                                childlist.add(childBean);
                            }
                            dataBean.setChild(childlist);
                            databeanlist.add(dataBean);
                        }
                    }
                    dialSortInfoResponse.setData(databeanlist);
                    callback.onResultSuccess(dialSortInfoResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onResultFailure(e);
                }
            }
        });
    }


    /**
     * 获取远程表盘分类下的所有表盘
     *
     * @param fw_id
     * @param type_id
     * @param library
     * @param page
     * @param limit
     * @param callback
     */
    public void requestDialSortItemInfo(final int fw_id, final int type_id, final float library, final int page, final int limit, final ResponseCallback callback) {
        // Same form as requestDialSortInfo plus type_id to pick a category, and without the status
        // field.
        FormBody body = new FormBody.Builder()
                .add("fw_id", String.valueOf(fw_id))
                .add("type_id", String.valueOf(type_id))
                .add("library", String.valueOf(library))
                .add("page", String.valueOf(page))
                .add("limit", String.valueOf(limit))
                .add("lang", Locale.getDefault().getLanguage().toLowerCase())
                .build();

        Request request = new Request.Builder()
                .url("http://dial-service.example/product/index.php/api/Dialplate/get")
                .post(body)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onResultFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Reading the body inside the try does not route an IOException to the
                    // callback, because the catch below only takes JSONException and
                    // NullPointerException.
                    String request_url = response.body().string();
                    DialListInfoResponse dialListInfoResponse = new DialListInfoResponse();
                    List<DialListInfoResponse.DataBean> databeanlist = new ArrayList<>();
                    JSONObject object = new JSONObject(request_url);
                    int code = object.getInt("code");
                    int error_code = object.getInt("error_code");
                    boolean status = object.getBoolean("status");
                    String msg = object.getString("msg");
                    dialListInfoResponse.setCode(code);
                    dialListInfoResponse.setError_code(error_code);
                    dialListInfoResponse.setStatus(status);
                    dialListInfoResponse.setMsg(msg);

                    JSONArray data = object.getJSONArray("data");
                    if (data.length() != 0) {
                        for (int i = 0; i < data.length(); i++) {
                            DialListInfoResponse.DataBean dataBean = new DialListInfoResponse.DataBean();
                            JSONObject jsonObject = data.getJSONObject(i);
                            String id = jsonObject.getString("id");
                            String name = jsonObject.getString("name");
                            // This local String library shadows the float parameter of the same
                            // name for the rest of the loop body.
                            String library = jsonObject.getString("library");
                            // allow must be a JSON boolean or a string "true"/"false"; any other
                            // value throws and fails the whole reply.
                            boolean allow = jsonObject.getBoolean("allow");
                            String bin_path = jsonObject.getString("bin_path");
                            String image_path = jsonObject.getString("image_path");
                            String watch_type = jsonObject.getString("watch_type");
                            String watch_strap = jsonObject.getString("watch_strap");

                            dataBean.setId(id);
                            dataBean.setName(name);
                            dataBean.setLibrary(library);
                            dataBean.setAllow(allow);
                            // bin_path, image_path and watch_strap get the host prefix, but
                            // watch_type is stored as sent.
                            dataBean.setBin_path("http://dial-service.example/" + bin_path);
                            dataBean.setImage_path("http://dial-service.example/" + image_path);
                            dataBean.setWatch_type(watch_type);
                            dataBean.setWatch_type(watch_type);
                            dataBean.setWatch_strap("http://dial-service.example/" + watch_strap);

                            databeanlist.add(dataBean);
                        }
                    }
                    dialListInfoResponse.setData(databeanlist);
                    callback.onResultSuccess(dialListInfoResponse);
                } catch (JSONException | NullPointerException e) {
                    callback.onResultFailure(e);
                }
            }
        });
    }

    /**
     * 获取缩略图地址
     *
     * @param dial_id  表盘id
     * @param callback
     */
    public void requestDialThumbnailInfo(final int device_id, final int dial_id, final ResponseCallback callback) {
        // Both ids are sent as decimal strings.
        FormBody body = new FormBody.Builder()
                .add("device_id", String.valueOf(device_id))
                .add("dial_id", String.valueOf(dial_id))
                .build();

        Request request = new Request.Builder()
                .url("http://dial-service.example/product/index.php/api/Devicelist/getThumbnail")
                .post(body)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onResultFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String request_url = response.body().string();
                    DialThumbnailResponse dialThumbnailResponse = new DialThumbnailResponse();
                    JSONObject result = new JSONObject(request_url);
                    // This reply has no error_code, so only code, status and msg are required at
                    // the top level, along with image_path below.
                    int code = result.getInt("code");
                    boolean status = result.getBoolean("status");
                    String msg = result.getString("msg");
                    dialThumbnailResponse.setCode(code);
                    dialThumbnailResponse.setStatus(status);
                    dialThumbnailResponse.setMsg(msg);
                    // A blank or whitespace-only image_path is stored as "", so callers can test
                    // for an empty string. Otherwise dial_id picks the base: 100 and above use the
                    // host root, below 100 use the upload-files directory. For example, dial 99
                    // maps to upload-files and dial 100 to the root.
                    if (!result.getString("image_path").trim().equals("")) {
                        if (dial_id >= 100) {
                            dialThumbnailResponse.setImage_path("http://dial-service.example/" + result.getString("image_path"));
                        } else {
                            dialThumbnailResponse.setImage_path("http://dial-service.example/product/Data/UploadFiles/" + result.getString("image_path"));
                        }
                    } else {
                        dialThumbnailResponse.setImage_path("");
                    }

                    callback.onResultSuccess(dialThumbnailResponse);
                } catch (JSONException | NullPointerException e) {
                    callback.onResultFailure(e);
                }
            }
        });
    }

    /**
     * 较小的文件下载不需要进度显示
     *
     * @param url       文件URL
     * @param binVerion
     * @param callback  回调
     */
    public void downloadLittleFile(final Context context, final String url, final String binVerion, final ResponseCallback callback) {
        // Plain GET to whatever absolute URL the caller supplies; no form body and no host prefix
        // are added.
        Request request = new Request.Builder()
                .url(url)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onResultFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Start as null so the finally block closes only the resources that were actually
                // opened before an early return or exception.
                BufferedInputStream inputStream = null;
                ResponseBody responseBody = null;
                FileOutputStream fileOutputStream = null;
                try {
                    responseBody = response.body();
                    // Checked first so a cancelled call reports failure without touching the body
                    // or creating a file.
                    if (call.isCanceled()) {
                        callback.onResultFailure(new IOException("Request Canceled"));
                        return;
                    }
                    // A non-2xx status reports an IOException with "Request Failed" and writes no
                    // file, but the body is still closed in finally.
                    if (!response.isSuccessful()) {
                        callback.onResultFailure(new IOException("Request Failed"));
                    } else {
                        long total = responseBody.contentLength();
                        long sum = 0;

                        inputStream = new BufferedInputStream(responseBody.byteStream());

                        // Saved in the app-specific external directory "bin" as "ectri_" +
                        // binVerion + ".zip". A version "1.2" gives "ectri_1.2.zip", and
                        // FileOutputStream truncates any earlier file of that name.
                        File file = new File(context.getExternalFilesDir("bin"), "ectri_" + binVerion + ".zip");
                        fileOutputStream = new FileOutputStream(file);
                        // Copies in 8 KiB chunks, so memory use stays fixed however large the file
                        // is.
                        byte[] buffer = new byte[8 * 1024];
                        int length;
                        while ((length = inputStream.read(buffer)) != -1) {
                            fileOutputStream.write(buffer, 0, length);
                            // Flushes after every chunk, so bytes written before a later failure
                            // are already on disk.
                            fileOutputStream.flush();

                            sum += length;
                            long progress = sum * 100 / total;
                        }
                        DownloadInfoResponse downloadInfoResponse = new DownloadInfoResponse();
                        downloadInfoResponse.setPath(file.getAbsolutePath());
                        // Success carries only the absolute path of the saved file, and is sent
                        // only after the stream has reached end of input.
                        callback.onResultSuccess(downloadInfoResponse);

                    }
                } catch (Exception e) {
                    callback.onResultFailure(e);
                } finally {
                    // Runs on every path, including the cancel return. A close() that throws here
                    // leaves onResponse as an IOException, after the callback has already been
                    // called.
                    if (responseBody != null) {
                        responseBody.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                }
            }
        });
    }


    /**
     * 获取可用表盘信息
     *
     * @param fw_id    固件id
     * @param library     bin版本
     * @param page
     * @param limit
     * @param callback
     */
    public void requestAvailableDialInfo(final int fw_id, final float library, final int page, final int limit, final ResponseCallback callback) {
        // Same paging, library and lang fields as the category query, but no type_id or status, so
        // the endpoint is asked for dials across all categories.
        FormBody body = new FormBody.Builder()
                .add("fw_id", String.valueOf(fw_id))
                .add("library", String.valueOf(library))
                .add("page", String.valueOf(page))
                .add("limit", String.valueOf(limit))
                .add("lang", Locale.getDefault().getLanguage().toLowerCase())
                .build();

        Request request = new Request.Builder()
                .url("http://dial-service.example/product/index.php/api/Dialplate/getAllDials")
                .post(body)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onResultFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String request_url = response.body().string();
                    DialListInfoResponse dialListInfoResponse = new DialListInfoResponse();
                    List<DialListInfoResponse.DataBean> databeanlist = new ArrayList<>();
                    JSONObject object = new JSONObject(request_url);
                    int code = object.getInt("code");
                    int error_code = object.getInt("error_code");
                    boolean status = object.getBoolean("status");
                    String msg = object.getString("msg");
                    dialListInfoResponse.setCode(code);
                    dialListInfoResponse.setError_code(error_code);
                    dialListInfoResponse.setStatus(status);
                    dialListInfoResponse.setMsg(msg);

                    JSONArray data = object.getJSONArray("data");
                    if (data.length() != 0) {
                        for (int i = 0; i < data.length(); i++) {
                            DialListInfoResponse.DataBean dataBean = new DialListInfoResponse.DataBean();
                            JSONObject jsonObject = data.getJSONObject(i);
                            String id = jsonObject.getString("id");
                            String name = jsonObject.getString("name");
                            String library = jsonObject.getString("library");
                            String bin_path = jsonObject.getString("bin_path");
                            String image_path = jsonObject.getString("image_path");
                            String watch_type = jsonObject.getString("watch_type");
                            String watch_strap = jsonObject.getString("watch_strap");

                            dataBean.setId(id);
                            dataBean.setName(name);
                            dataBean.setLibrary(library);
                            // allow is not read from the reply; every entry from this endpoint is
                            // marked true, so it shares DialListInfoResponse with
                            // requestDialSortItemInfo while needing one key fewer.
                            dataBean.setAllow(true);
                            dataBean.setBin_path("http://dial-service.example/" + bin_path);
                            dataBean.setImage_path("http://dial-service.example/" + image_path);
                            dataBean.setWatch_type(watch_type);
                            dataBean.setWatch_strap("http://dial-service.example/" + watch_strap);

                            databeanlist.add(dataBean);
                        }
                    }
                    dialListInfoResponse.setData(databeanlist);
                    callback.onResultSuccess(dialListInfoResponse);
                } catch (JSONException | NullPointerException e) {
                    callback.onResultFailure(e);
                }
            }
        });
    }

    /**
     * 获取本地表盘预览图
     *
     * @param fw_id
     * @param id       表盘编号
     * @param callback
     */
    public void requestLocalDialPreviewInfo(final int fw_id, final int id, final ResponseCallback callback) {
        // The id parameter is sent under the form name dial_id.
        FormBody body = new FormBody.Builder()
                .add("fw_id", String.valueOf(fw_id))
                .add("dial_id", String.valueOf(id))
                .add("lang", Locale.getDefault().getLanguage().toLowerCase())
                .build();

        Request request = new Request.Builder()
                .url("http://dial-service.example/product/index.php/api/Dialplate/getLocalDials")
                .post(body)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onResultFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String request_url = response.body().string();
                    DialLocalPreviewResponse dialLocalPreviewResponse = new DialLocalPreviewResponse();
                    List<DialLocalPreviewResponse.DataBean> databeanlist = new ArrayList<>();
                    JSONObject object = new JSONObject(request_url);
                    int code = object.getInt("code");
                    int error_code = object.getInt("error_code");
                    boolean status = object.getBoolean("status");
                    String msg = object.getString("msg");
                    dialLocalPreviewResponse.setCode(code);
                    dialLocalPreviewResponse.setError_code(error_code);
                    dialLocalPreviewResponse.setStatus(status);
                    dialLocalPreviewResponse.setMsg(msg);

                    JSONArray data = object.getJSONArray("data");
                    if (data.length() != 0) {
                        for (int i = 0; i < data.length(); i++) {
                            DialLocalPreviewResponse.DataBean dataBean = new DialLocalPreviewResponse.DataBean();
                            JSONObject jsonObject = data.getJSONObject(i);
                            String image_path = jsonObject.getString("image_path");
                            // The display name comes from alias_name, not from a name key.
                            String name = jsonObject.getString("alias_name");

                            // Only image_path gets the host prefix; no bin path is read for these
                            // local dials.
                            dataBean.setImage_path("http://dial-service.example/" + image_path);
                            dataBean.setName(name);

                            databeanlist.add(dataBean);
                        }
                    }
                    dialLocalPreviewResponse.setData(databeanlist);
                    callback.onResultSuccess(dialLocalPreviewResponse);
                } catch (JSONException e) {
                    callback.onResultFailure(e);
                }
            }
        });
    }

    /**
     * 获取最新表盘和当前表盘
     *
     * @param fw_id
     * @param library
     * @param callback
     */
    public void requestUiInfo(int fw_id, String version, String library, final ResponseCallback callback) {

        // version and library are sent as fw_version and bin_version; fw_id is converted to a
        // decimal string.
        FormBody body = new FormBody.Builder()
                .add("fw_id", String.valueOf(fw_id))
                .add("fw_version", version)
                .add("bin_version", library)
                .build();

        Request request = new Request.Builder()
                .url("http://dial-service.example/product/index.php/api/Difference/getUiBinFiles")
                .post(body)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onResultFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Outside the try, so a read failure is thrown out of onResponse. All four beans
                // are created before parsing so that a non-200 reply can still hand back a fully
                // built, empty object.
                String request_url = response.body().string();
                UiBinInfoResponse uiBinInfoResponse = new UiBinInfoResponse();
                UiBinInfoResponse.DataBean dataBean = new UiBinInfoResponse.DataBean();
                UiBinInfoResponse.DataBean.NowBean nowBean = new UiBinInfoResponse.DataBean.NowBean();
                UiBinInfoResponse.DataBean.LatestBean latestBean = new UiBinInfoResponse.DataBean.LatestBean();
                try {
                    JSONObject result = new JSONObject(request_url);
                    int code = result.getInt("code");
                    uiBinInfoResponse.setCode(code);
                    String msg = result.getString("msg");
                    uiBinInfoResponse.setMsg(msg);
                    // data is read only when code is 200. Any other code still goes to
                    // onResultSuccess with empty now and latest beans, so callers must check
                    // getCode before using the paths.
                    if (result.getInt("code") == 200) {
                        JSONObject data = result.getJSONObject("data");
                        JSONObject now = data.getJSONObject("now");
                        JSONObject latest = data.getJSONObject("latest");

                        String fw_id1 = now.getString("fw_id");
                        String fw_version = now.getString("fw_version");
                        String bin_path = now.getString("bin_path");
                        String bin_version = now.getString("bin_version");

                        nowBean.setFw_id(fw_id1);
                        nowBean.setFw_version(fw_version);
                        // The current and latest bin paths both get the host prefix; ids and
                        // versions are kept as the strings the server sent.
                        nowBean.setBin_path("http://dial-service.example/" + bin_path);
                        nowBean.setBin_version(bin_version);

                        String fw_id2 = latest.getString("fw_id");
                        String fw_version1 = latest.getString("fw_version");
                        String bin_path1 = latest.getString("bin_path");
                        String bin_version1 = latest.getString("bin_version");

                        latestBean.setFw_id(fw_id2);
                        latestBean.setFw_version(fw_version1);
                        latestBean.setBin_path("http://dial-service.example/" + bin_path1);
                        latestBean.setBin_version(bin_version1);
                    }
                    // Both beans are attached whether or not they were filled, so getData and its
                    // now and latest parts are never null for the caller.
                    dataBean.setLatest(latestBean);
                    dataBean.setNow(nowBean);

                    uiBinInfoResponse.setData(dataBean);
                    callback.onResultSuccess(uiBinInfoResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A missing data, now or latest object, or a missing field inside them,
                    // reports failure; no partly filled response is delivered.
                    callback.onResultFailure(e);
                }
            }
        });
    }
}
