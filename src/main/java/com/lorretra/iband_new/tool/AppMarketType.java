/*
 * Lists three app markets, each with the market app's package name, a web page for this app in
 * that store and a text id, which is 0x00 for every constant.
 */
package com.lorretra.iband_new.tool;

public enum AppMarketType {
    Tencent("com.tencent.android.qqdownloader",
            "https://a.app.qq.com/o/simple.jsp?pkgname=com.lorretra.iband", 0x00),
    HUAWEI("com.huawei.appmarket",
            "https://appgallery.huawei.com/app/APP_ID_PLACEHOLDER", 0x00),
    Google("com.android.vending",
            "https://play.google.com/store/apps/details?id=com.lorretra.iband_new"
            , 0x00);

    private String marketPackage;
    private String url;
    private int textId;


    /**
     * Values are set once here and only read back through the getters.
     */
    private AppMarketType(String marketPackage, String url, int textId) {
        this.marketPackage = marketPackage;
        this.url = url;
        this.textId = textId;
    }

    public String getMarketPackage() {
        return marketPackage;
    }

    public String getUrl() {
        return url;
    }

    public int getTextId() {
        return textId;
    }


}
