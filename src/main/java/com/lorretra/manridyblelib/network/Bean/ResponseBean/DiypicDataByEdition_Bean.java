/*
 * Holds the server's description of the DIY dial resources for one firmware and edition, and turns
 * parts of it into usable values. Dial width and height arrive as text and are converted through
 * StringUtil.orInt. The single picture names for shape, band and outline become full download
 * addresses through toUrl. The element lists are initialised to empty lists, so a bean built
 * without them gives empty lists rather than null. Most lists hold PicData, but pointer_time holds
 * PointerPicData and default_style holds DefaultStyleData.
 */
package com.lorretra.manridyblelib.network.Bean.ResponseBean;

import android.text.TextUtils;

import com.lorretra.manridyblelib.BleTool.StringUtil;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.DiypicData.DefaultStyleData;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.DiypicData.PicData;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.DiypicData.PointerPicData;

import java.util.ArrayList;
import java.util.List;

/**
 * DIY dial resources of one firmware (device_id) and edition: dial size, picture lists per
 * element, the default styles and the shape / band / outline pictures (file names; the *Path
 * getters give full URLs).
 */
public class DiypicDataByEdition_Bean {
    private String device_id;
    private String edition;
    /**
     * Dial size is kept as the text the server sent; getDial_width_int and getDial_height_int give
     * it as numbers.
     */
    private String dial_width;
    private String dial_height;
    private String pic_size;
    /**
     * These are raw file names. getDialShapePath, getWatchBandPath and getDialOutlinePath return
     * the full addresses.
     */
    private String dial_shape;
    private String watch_band;
    private String dial_outline;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getEdition() {
        return edition;
    }

    public void setEdition(String edition) {
        this.edition = edition;
    }

    public String getDial_width() {
        return dial_width;
    }

    public void setDial_width(String dial_width) {
        this.dial_width = dial_width;
    }

    public String getDial_height() {
        return dial_height;
    }

    public void setDial_height(String dial_height) {
        this.dial_height = dial_height;
    }

    public String getPic_size() {
        return pic_size;
    }

    public void setPic_size(String pic_size) {
        this.pic_size = pic_size;
    }

    public String getDial_shape() {
        return dial_shape;
    }

    public void setDial_shape(String dial_shape) {
        this.dial_shape = dial_shape;
    }

    public String getWatch_band() {
        return watch_band;
    }

    public void setWatch_band(String watch_band) {
        this.watch_band = watch_band;
    }

    public String getDial_outline() {
        return dial_outline;
    }

    public void setDial_outline(String dial_outline) {
        this.dial_outline = dial_outline;
    }
    private List<PicData> dial_background = new ArrayList<>();
    private List<PicData> default_dial = new ArrayList<>();
    private List<PicData> scale = new ArrayList<>();
    private List<PicData> digit_time = new ArrayList<>();
    private List<PointerPicData> pointer_time = new ArrayList<>();
    private List<PicData> heart_rate = new ArrayList<>();
    private List<PicData> stept_count = new ArrayList<>();
    private List<PicData> date = new ArrayList<>();
    private List<PicData> battery = new ArrayList<>();
    private List<DefaultStyleData> default_style = new ArrayList<>();

    /**
     * Numeric form of dial_width, parsed by StringUtil.orInt; code that sizes bitmaps reads this
     * rather than the raw text.
     */
    public int getDial_width_int() {
        return StringUtil.orInt(dial_width);
    }

    public int getDial_height_int() {
        return StringUtil.orInt(dial_height);
    }

    /**
     * Full address of the shape picture, or "" when no name is set.
     */
    public String getDialShapePath() {
        return toUrl(dial_shape);
    }

    public String getWatchBandPath() {
        return toUrl(watch_band);
    }

    public String getDialOutlinePath() {
        return toUrl(dial_outline);
    }

    public List<PicData> getDial_background() {
        return dial_background;
    }

    public List<PicData> getDefault_dial() {
        return default_dial;
    }

    public List<PicData> getScale() {
        return scale;
    }

    public List<PicData> getDigit_time() {
        return digit_time;
    }

    public List<PointerPicData> getPointer_time() {
        return pointer_time;
    }

    public List<PicData> getHeart_rate() {
        return heart_rate;
    }

    public List<PicData> getStept_count() {
        return stept_count;
    }

    public List<PicData> getDate() {
        return date;
    }

    public List<PicData> getBattery() {
        return battery;
    }

    public List<DefaultStyleData> getDefault_style() {
        return default_style;
    }

    /**
     * Prefixes a file name with the upload base address; for example "a.png" becomes the base
     * address followed by "a.png". A null or empty name gives "" rather than a bare base address,
     * so callers can test the result for emptiness.
     */
    private static String toUrl(String name) {
        return TextUtils.isEmpty(name) ? "" : "http://files.example/product/Data/UploadFiles/" + name;
    }
}
