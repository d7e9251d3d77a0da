package com.lorretra.iband_new.tool;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens this app's page in the store of the publish channel (LBuildConfig.channel), so the user
 * can update. Without that store installed, the channel's web page opens instead.
 */
public class AppMarketUtils {

    public static void gotoAppMarket(Context context) {
        AppMarketType type = getMarketType();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.setPackage(type.getMarketPackage());
        // The caller may pass the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(type.getUrl()));
            web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(web);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    private static AppMarketType getMarketType() {
        if (LBuildConfig.isTencent()) return AppMarketType.Tencent;
        if (LBuildConfig.isHUAWEI()) return AppMarketType.HUAWEI;
        return AppMarketType.Google;
    }
}
