package com.lorretra.iband_new.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.ble.WatchWalk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.ByteArrayOutputStream;

/** A QR code from the album goes to a card slot and a purse slot of the watch, and comes back from it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CardPurseTest {

    @After
    public void end() {
        WatchWalk.end();
    }

    @Test
    public void albumQrCodeGoesToTheWatchAndIsReadBack() throws Exception {
        WatchWalk w = WatchWalk.boundStart();
        w.host.tap("title_left").idle(300);
        assertEquals("https://u.wechat.com/h12-card", bindAndReopen(w, "menu_card", "setCard", "https://u.wechat.com/h12-card"));
        assertEquals("https://qr.alipay.com/h12-pay", bindAndReopen(w, "menu_purse", "setPurse", "https://qr.alipay.com/h12-pay"));
    }

    /** A code bound and then unbound: a tap on bind asks for a code again instead of writing the old one back. */
    @Test
    public void afterUnbindBindAsksForACodeAgain() throws Exception {
        WatchWalk w = WatchWalk.boundStart();
        w.host.tap("title_left").idle(300);
        bind(w, "menu_card", "setCard", "https://u.wechat.com/h12-card");
        w.host.tap("button_unbind").idle(2500);
        int before = w.watch.received().size();
        w.host.tap("button").idle(300);
        assertEquals(w.host.app.getString(R.string.hint_app_no_qrcode), w.toast());
        w.host.idle(2500);
        assertFalse(w.watch.received().subList(before, w.watch.received().size()).contains("setCard"));
    }

    /** Picks a photo of the code, binds it to the WeChat slot, opens the slot again: the code the watch holds. */
    private static String bindAndReopen(WatchWalk w, String menu, String write, String code) throws Exception {
        bind(w, menu, write, code);
        w.host.back().tap("WeChat"); // read back from the watch
        w.until(() -> w.host.find("button_unbind") != null && ((ImageView) w.host.find("iv_code")).getDrawable() instanceof BitmapDrawable, 1000);
        assertEquals(View.VISIBLE, w.host.find("button_unbind").getVisibility());
        String shown = decode(((BitmapDrawable) ((ImageView) w.host.find("iv_code")).getDrawable()).getBitmap());
        w.host.back().back();
        return shown;
    }

    /** Picks a photo of the code and binds it to the WeChat slot: the watch gets it. */
    private static void bind(WatchWalk w, String menu, String write, String code) throws Exception {
        album(w, code);
        w.host.tap(menu).tap("WeChat").idle(500);
        w.host.tap("rel_code");
        w.until(() -> w.host.find("imgView") != null, 0); // the picker reads the album off the main thread
        ((View) w.host.find("imgView").getParent()).performClick(); // the photo's cell
        w.host.idle(300);
        // the photo is decoded off the main thread
        w.until(() -> ((ImageView) w.host.find("iv_code")).getDrawable() != null, 0);
        assertNotNull(w.toast(), ((ImageView) w.host.find("iv_code")).getDrawable());
        int before = w.watch.received().size();
        w.host.tap("button");
        // the slots are written from a background thread, 300 ms apart
        w.until(() -> w.watch.received().subList(before, w.watch.received().size()).contains(write), 0);
        w.pause(1500);
    }

    /** The phone's album gets a photo of the code (the newest). */
    private static void album(WatchWalk w, String code) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap b = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) for (int y = 0; y < 300; y++) b.setPixel(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, png);
        w.host.photo(png.toByteArray());
    }

    private static String decode(Bitmap qr) throws Exception {
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText();
    }
}
