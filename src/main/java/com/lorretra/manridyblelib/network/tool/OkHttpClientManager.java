/*
 * Runs HTTP requests on an OkHttp 2 client: a form POST, a plain GET, a GET whose XML body is
 * turned into JSON text, and a file download. The first three build a request carrying the
 * caller's tag and hand it to deliverString, which enqueues it, checks the status, reads the body
 * and, for XML, converts it on the worker thread. The download writes the stream to disk itself.
 * Every result and every failure is posted through one main-looper Handler, including non-2xx
 * statuses that have been turned into IOException, and sendFailure serves both callback types.
 */
package com.lorretra.manridyblelib.network.tool;

import android.os.Handler;
import android.os.Looper;
import android.util.Xml;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * OkHttp 2 wrapper used by HttpTool. Requests run on OkHttp's threads; every callback is delivered
 * on the main thread. Requests are tagged (the PathsEnum) so they can be cancelled by tag.
 */
public class OkHttpClientManager {

    private static OkHttpClientManager mInstance;
    private final OkHttpClient mOkHttpClient;
    /**
     * Every onResponse and onFailure is posted through this handler, so callbacks run on the main
     * thread and must not block.
     */
    private final Handler mDelivery;

    private OkHttpClientManager() {
        mOkHttpClient = new OkHttpClient();
        mOkHttpClient.setConnectTimeout(15, TimeUnit.SECONDS);
        mOkHttpClient.setReadTimeout(30, TimeUnit.SECONDS);
        mOkHttpClient.setWriteTimeout(30, TimeUnit.SECONDS);
        mDelivery = new Handler(Looper.getMainLooper());
    }

    public static OkHttpClientManager getInstance() {
        if (mInstance == null) {
            // Checked again under the lock so that concurrent first calls create only one client
            // and handler.
            synchronized (OkHttpClientManager.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpClientManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Form POST; the body text goes to callback.onResponse.
     */
    public static void postAsyn(Object tag, String url, RequestCallback callback, Map<String, String> params) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        // With null params the form is sent with an empty body, and a null value is sent as an
        // empty field instead of reaching the builder.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        // cancel(tag) matches on this tag, so all requests with the same PathsEnum are cancelled
        // together.
        Request request = new Request.Builder().url(url).tag(tag).post(builder.build()).build();
        getInstance().deliverString(request, callback, false);
    }

    /**
     * GET; the body text goes to callback.onResponse.
     */
    public static void getAsyn(Object tag, String url, RequestCallback callback) {
        Request request = new Request.Builder().url(url).tag(tag).get().build();
        getInstance().deliverString(request, callback, false);
    }

    /**
     * GET of an XML document; callback.onResponse gets it as JSON text: the root's child elements
     * become the array "list", each with its attributes and simple child elements as string values
     * (for example {"list":[{"id":"X1","least":"1.2","file":"x1.bin"}]}).
     */
    public static void downXmlAsyn(Object tag, String url, RequestCallback callback) {
        Request request = new Request.Builder().url(url).tag(tag).get().build();
        getInstance().deliverString(request, callback, true);
    }

    /**
     * Downloads url into destDir (file name = last path segment). callback.onResponse gets the
     * local file path and the url.
     */
    public static void downloadAsyn(final String url, final String destDir, final StringCallback callback) {
        // No tag is set, so cancel with a PathsEnum does not stop a download.
        final Request request = new Request.Builder().url(url).build();
        final OkHttpClientManager manager = getInstance();
        manager.mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request req, IOException e) {
                manager.sendFailure(req, e, callback);
            }

            @Override
            public void onResponse(Response response) {
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    // A non-2xx reply has its body closed and becomes an IOException, so it takes
                    // the same failure path as a network error; a 404, for example, arrives as
                    // "HTTP 404".
                    if (!response.isSuccessful()) {
                        response.body().close();
                        throw new IOException("HTTP " + response.code());
                    }
                    File dir = new File(destDir);
                    // If the directory cannot be created, opening the output stream throws, and
                    // the download is reported as failed.
                    if (!dir.exists()) dir.mkdirs();
                    // An existing file with the same name is overwritten, because FileOutputStream
                    // truncates it on open.
                    File file = new File(dir, getFileName(url));
                    is = response.body().byteStream();
                    fos = new FileOutputStream(file);
                    byte[] buf = new byte[4096];
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    final String path = file.getAbsolutePath();
                    // Posted only after every byte has been written, with the path captured as a
                    // final local for the main-thread lambda.
                    manager.mDelivery.post(() -> {
                        if (callback != null) callback.onResponse(path, url);
                    });
                } catch (IOException e) {
                    manager.sendFailure(request, e, callback);
                } finally {
                    // Each stream is closed in its own try, so a failure while closing one does
                    // not leave the other open.
                    try {
                        if (is != null) is.close();
                    } catch (IOException ignored) {
                    }
                    try {
                        if (fos != null) fos.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        });
    }

    /**
     * Cancels every queued or running request with this tag.
     */
    public void cancel(Object tag) {
        mOkHttpClient.cancel(tag);
    }

    /**
     * The xml flag decides whether the body text is passed on as it is or converted by xmlToJson;
     * both happen on OkHttp's worker thread before the result is posted.
     */
    private void deliverString(final Request request, final RequestCallback callback, final boolean xml) {
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request req, IOException e) {
                sendFailure(request, e, callback);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    if (!response.isSuccessful()) {
                        response.body().close();
                        throw new IOException("HTTP " + response.code());
                    }
                    // string() reads the whole body into memory and closes it.
                    String body = response.body().string();
                    final String result = xml ? xmlToJson(body) : body;
                    mDelivery.post(() -> {
                        if (callback != null) callback.onResponse(request, result);
                    });
                } catch (Exception e) {
                    // Any other exception, such as a parse error from xmlToJson, is wrapped in an
                    // IOException so that callbacks handle only one failure type.
                    sendFailure(request, e instanceof IOException ? (IOException) e : new IOException(e), callback);
                }
            }
        });
    }

    /**
     * Takes the callback as Object so that both callback interfaces share this path; a null
     * callback, or one of neither type, receives nothing.
     */
    private void sendFailure(final Request request, final IOException e, final Object callback) {
        mDelivery.post(() -> {
            if (callback instanceof RequestCallback) {
                ((RequestCallback) callback).onFailure(request, e);
            } else if (callback instanceof StringCallback) {
                ((StringCallback) callback).onFailure(request, e);
            }
        });
    }

    private static String getFileName(String url) {
        String path = url;
        int q = path.indexOf('?');
        if (q >= 0) path = path.substring(0, q);
        int s = path.lastIndexOf('/');
        return s >= 0 ? path.substring(s + 1) : path;
    }

    /**
     * Depth 1 is the root, depth 2 an entry and depth 3 a field of that entry. Trace for <r><d
     * id="X1"><least>1.2</least></d></r>: the start of d makes an object holding id, the start of
     * least remembers its name, the text adds least = 1.2, the end of least clears the name and
     * the end of d appends the object, giving {"list":[{"id":"X1","least":"1.2"}]}.
     */
    static String xmlToJson(String xmlText) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xmlText));
        JsonArray list = new JsonArray();
        JsonObject item = null;
        String childName = null;
        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            // For start and end tags getDepth is the element's own depth, so a start tag and its
            // end tag compare against the same number.
            int depth = parser.getDepth();
            if (event == XmlPullParser.START_TAG) {
                if (depth == 2) {
                    item = new JsonObject();
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        item.addProperty(parser.getAttributeName(i), parser.getAttributeValue(i));
                    }
                } else if (depth == 3) {
                    childName = parser.getName();
                }
            } else if (event == XmlPullParser.TEXT) {
                // Whitespace between fields is skipped because childName is null there. A repeated
                // field name, or one equal to an attribute name, overwrites the earlier value.
                if (item != null && childName != null) {
                    item.addProperty(childName, parser.getText().trim());
                }
            } else if (event == XmlPullParser.END_TAG) {
                if (depth == 2 && item != null) {
                    list.add(item);
                    item = null;
                } else if (depth == 3) {
                    childName = null;
                }
            }
            event = parser.next();
        }
        // A document with no entries still gives {"list":[]}.
        JsonObject root = new JsonObject();
        root.add("list", list);
        return root.toString();
    }

    /**
     * Callback of the string requests; it also receives the request, whose tag tells which path a
     * reply answers.
     */
    public interface RequestCallback {
        void onFailure(Request request, IOException e);

        void onResponse(Request request, String response);
    }

    public interface StringCallback {
        void onFailure(Request request, IOException e);

        /**
         * @param response local path of the downloaded file
         * @param fileUrl  the url it came from
         */
        void onResponse(String response, String fileUrl);
    }
}
