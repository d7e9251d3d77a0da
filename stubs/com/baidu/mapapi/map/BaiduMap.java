// Stand-in for the Baidu map SDK's BaiduMap (com.baidu.lbsyun, not served; plain stand-in): keeps overlays and map status for TextureMapView to draw.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The map model behind a TextureMapView: its overlays in the order added, the status (centre and
 * zoom), the label language and UI switches. Status changes apply at once (no animation).
 */
public class BaiduMap {

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    private final TextureMapView mView;
    private final UiSettings mUiSettings = new UiSettings();
    private final List<Overlay> mOverlays = new ArrayList<>();
    private MapStatus mStatus = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private MapLanguage mLanguage = MapLanguage.CHINESE;
    private OnMapLoadedCallback mLoadedCallback;

    BaiduMap(TextureMapView view) {
        mView = view;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void setMapLanguage(MapLanguage language) {
        mLanguage = language;
        redraw();
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mLoadedCallback = callback;
    }

    /** Adds the overlay the options describe and returns it (a Marker or a Polyline). */
    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.mMap = this;
        mOverlays.add(overlay);
        redraw();
        return overlay;
    }

    public void clear() {
        for (Overlay overlay : new ArrayList<>(mOverlays)) overlay.remove();
        mOverlays.clear();
        redraw();
    }

    public void animateMapStatus(MapStatusUpdate update) {
        if (update == null) return;
        mStatus = update.apply(mStatus, mView.getWidth(), mView.getHeight());
        redraw();
    }

    void removeOverlay(Overlay overlay) {
        mOverlays.remove(overlay);
        redraw();
    }

    List<Overlay> getOverlays() {
        return mOverlays;
    }

    MapStatus getStatus() {
        return mStatus;
    }

    void setStatus(MapStatus status) {
        mStatus = status;
        redraw();
    }

    void notifyLoaded() {
        if (mLoadedCallback != null) mLoadedCallback.onMapLoaded();
    }

    void redraw() {
        mView.invalidate();
    }
}
