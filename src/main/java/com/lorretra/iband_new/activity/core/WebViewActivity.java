/*
 * Shows one of a fixed set of web pages, either help or a privacy policy or user agreement in one
 * of five languages, in an embedded WebView. The caller picks the page with an int code in the
 * intent extra named by wbName. onCreate maps that code to a URL and a title bar, then init loads
 * the URL and configures the view. The two client objects drive a progress bar and, after each
 * page finishes, call a language function in the page. The back key walks the page history first,
 * and the activity itself is exposed to page scripts as "android".
 */
package com.lorretra.iband_new.activity.core;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.tool.BaseActivity;

public class WebViewActivity extends BaseActivity {
    /**
     * Page codes that callers put in the wbName extra; onCreate turns each code into one URL and a
     * title, and any code outside 1 to 12 falls back to the help page.
     */
    public final static int wbHelp = 1;//帮助
    public final static int wbHelpGoogle = 2;//帮助Google
    public final static int wbPP_zh = 3;//隐私条款中文
    public final static int wbPP_en = 4;//隐私条款英文
    public final static int wbPP_de = 5;//隐私条款德文
    public final static int wbPP_ko = 6;//隐私条款韩文
    public final static int wbUA_zh = 7;//用户协议中文
    public final static int wbUA_en = 8;//用户协议英文
    public final static int wbUA_de = 9;//用户协议德文
    public final static int wbUA_ko = 10;//用户协议韩文
    public final static int wbPP_jp = 11;//隐私条款日文
    public final static int wbUA_jp = 12;//用户协议日文
    /**
     * Intent extra key under which callers pass one of the page codes above.
     */
    public final static String wbName = "wbStatic";
    public final static String wbHelpUrl = "https://help.vendor.example/index.html";
    public final static String wbHelpGoogleUrl = "https://guide.vendor.example/view/help";
    /**
     * Privacy policy pages; the five entries differ only in the language query parameter.
     */
    public final static String privacy_policy_zh = "https://open.vendor.example/index/article/getarticleinfo?id=59&language=zh";
    public final static String privacy_policy_en = "https://open.vendor.example/index/article/getarticleinfo?id=59&language=en";
    public final static String privacy_policy_de = "https://open.vendor.example/index/article/getarticleinfo?id=59&language=de";
    public final static String privacy_policy_ko = "https://open.vendor.example/index/article/getarticleinfo?id=59&language=ko";
    public final static String privacy_policy_jp = "https://open.vendor.example/index/article/getarticleinfo?id=59&language=jp";
    /**
     * User agreement pages; as with the privacy policy, only the language parameter changes
     * between entries.
     */
    public final static String user_agreement_zh = "https://open.vendor.example/index/article/getarticleinfo?id=58&language=zh";
    public final static String user_agreement_en = "https://open.vendor.example/index/article/getarticleinfo?id=58&language=en";
    public final static String user_agreement_de = "https://open.vendor.example/index/article/getarticleinfo?id=58&language=de";
    public final static String user_agreement_ko = "https://open.vendor.example/index/article/getarticleinfo?id=58&language=ko";
    public final static String user_agreement_jp = "https://open.vendor.example/index/article/getarticleinfo?id=58&language=jp";


    private ProgressBar progressBar;
    private WebView webView;
    /**
     * Starts as the help code and is replaced by the intent extra in onCreate.
     */
    private int wbStatic = wbHelp;
    private String wbUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_webview);
        Intent intent = getIntent();
        // With no intent the activity finishes and nothing is loaded.
        if (intent != null) {
            // A missing extra yields wbHelp, so the help page and help title are shown.
            wbStatic = intent.getIntExtra(wbName, wbHelp);
            switch (wbStatic) {
                case wbHelp:
                    wbUrl = wbHelpUrl;
                    setTitleBar(getString(R.string.hint_menu_help), true);
                    break;
                case wbHelpGoogle:
                    wbUrl = wbHelpGoogleUrl;
                    setTitleBar(getString(R.string.hint_menu_help), true);
                    break;
                case wbPP_zh:
                    setTitleBar(getString(R.string.app_privacy_policy), true);
                    wbUrl = privacy_policy_zh;
                    break;
                case wbPP_en:
                    setTitleBar(getString(R.string.app_privacy_policy), true);
                    wbUrl = privacy_policy_en;
                    break;
                case wbPP_de:
                    setTitleBar(getString(R.string.app_privacy_policy), true);
                    wbUrl = privacy_policy_de;
                    break;
                case wbPP_ko:
                    setTitleBar(getString(R.string.app_privacy_policy), true);
                    wbUrl = privacy_policy_ko;
                    break;
                case wbPP_jp:
                    setTitleBar(getString(R.string.app_privacy_policy), true);
                    wbUrl = privacy_policy_jp;
                    break;
                case wbUA_zh:
                    setTitleBar(getString(R.string.app_user_agreement), true);
                    wbUrl = user_agreement_zh;
                    break;
                case wbUA_en:
                    setTitleBar(getString(R.string.app_user_agreement), true);
                    wbUrl = user_agreement_en;
                    break;
                case wbUA_de:
                    setTitleBar(getString(R.string.app_user_agreement), true);
                    wbUrl = user_agreement_de;
                    break;
                case wbUA_ko:
                    setTitleBar(getString(R.string.app_user_agreement), true);
                    wbUrl = user_agreement_ko;
                    break;
                case wbUA_jp:
                    setTitleBar(getString(R.string.app_user_agreement), true);
                    wbUrl = user_agreement_jp;
                    break;
                // An unknown code, for example 13, gets the same URL and title as wbHelp.
                default:
                    wbUrl = wbHelpUrl;
                    setTitleBar(getString(R.string.hint_menu_help), true);
                    break;
            }
           init();
        } else {
            finish();
        }
    }

    public void init() {
        progressBar = $(R.id.progressBar);
        webView = $(R.id.webview);
        webView.loadUrl(wbUrl);
        // Page scripts can reach methods of this activity marked @JavascriptInterface through the
        // global name "android"; here that is only getClient.
        webView.addJavascriptInterface(this, "android");
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        WebSettings webSettings = webView.getSettings();
        // JavaScript has to be on for the language(...) calls made in onPageFinished and for the
        // "android" bridge.
        webSettings.setJavaScriptEnabled(true);
        // 设置缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 设置 缓存模式
        // 设置可缩放
        webSettings.setSupportZoom(true);
        // Pinch zoom stays on, while the next line hides the on-screen zoom buttons.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // 让 webview 自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
    }

    /**
     * Shows the progress bar when a page starts loading and hides it again when the page finishes.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        // 网页开始加载
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
        }

        // 用内置浏览器打开网页，不调用系统浏览器
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        // 网页加载完成
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
            // The R.string.Language resource picks the argument: "zh" calls language(1) and any
            // other value calls language(0). The call has an effect only if the loaded page
            // defines a global language function.
            switch (getString(R.string.Language)) {
                case "zh":
                    webView.loadUrl("javascript:language(1)");
                    break;
                default:
                    webView.loadUrl("javascript:language(0)");
                    break;
            }
        }
    };

    /**
     * Passes load progress (0 to 100) to the progress bar and replaces the WebView's own
     * JavaScript alert with an app dialog.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
        }

        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
            b.setMessage(message).setPositiveButton("确定", null);
            b.setCancelable(false);
            AlertDialog dialog = b.create();
            dialog.show();
            // The alert is confirmed right after the dialog is shown, so the page script goes on
            // without waiting for the user; returning true stops WebView from showing its own
            // alert.
            result.confirm();
            return true;
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's history; only when there is nothing to go back to
        // does the default handling close the activity.
        if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Page scripts call this as android.getClient(msg); the message is only written to the log.
     */
    @JavascriptInterface
    public void getClient(String msg) {
        Log.i("webview", "html调用客户端:" + msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the WebView to release it and then drops the reference.
        webView.destroy();
        webView = null;

    }
}
