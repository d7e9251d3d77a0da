package com.lorretra.iband_new.tool;

import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Camera preview bound to the given SurfaceView. The camera is opened only when the surface is
 * created, so it stays null until then.
 */
public class MySurfaceView {

    private Camera camera;
    private boolean isPreview = false;
    private BaseActivity activity ;
    private SurfaceHolder holder;
    /** Camera.CameraInfo facing of the camera to open; switchCamera toggles it. */
    private int facing = Camera.CameraInfo.CAMERA_FACING_BACK;

    public MySurfaceView(BaseActivity activity, SurfaceView surfaceView) {
        this.activity = activity;

        holder = surfaceView.getHolder();// 取得holder
        holder.setFormat(PixelFormat.TRANSPARENT);
        holder.setKeepScreenOn(true);
        holder.addCallback(mSurfaceCallback); // holder加入回调接口

    }

    public void onDestroy() {
        if (camera != null) {
            camera.release();
        }
    }

    private SurfaceHolder.Callback mSurfaceCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            try {
                camera = Camera.open(cameraId());
                Camera.Parameters mParams = camera.getParameters();
                mParams.setJpegQuality(100); //设置照片的质量
                mParams.setPreviewSize(1920,1080);
                mParams.setPictureSize(1920,1080);
                mParams.setFocusMode("continuous-picture"); //设置持续自动聚焦 连续对焦
                camera.setParameters(mParams);
                setCameraDisplayOrientation(cameraId(), camera);
                camera.setPreviewDisplay(holder);
                camera.startPreview();
                // release() checks this flag, so the preview is stopped only if every setup step
                // above succeeded.
                isPreview = true;
            } catch (IOException | RuntimeException e) {
                Log.e("surfaceCreated", e.toString());
                release();
            }
        }


        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            release();
        }


        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                   int height) {
        }
    };

    /**
     * 控制图像的正确显示方向
     */
    private void setCameraDisplayOrientation(int cameraId, android.hardware.Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            // Any rotation value not listed above counts as 0 degrees.
            default:
                break;
        }

        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front camera with sensor orientation 270 and rotation 90: (270 + 90) % 360 = 0, then
            // (360 - 0) % 360 = 0.
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;  // compensate the mirror
        } else {  // back-facing
            // Adding 360 keeps the value non-negative before the modulo. With orientation 90 and
            // rotation 270: (90 - 270 + 360) % 360 = 180.
            result = (info.orientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(result);
    }

    /** Stops the preview and frees the camera; the next surfaceCreated or onResume opens it again. */
    private void release() {
        if (camera != null) {
            if (isPreview) camera.stopPreview();
            camera.release();
            camera = null;
        }
        isPreview = false;
    }

    /** Index of the first camera facing {@link #facing}; 0 when none does. */
    private int cameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) return i;
        }
        return 0;
    }

    public boolean checkCameraHardware() {
        return activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    /** The camera is freed while the screen is paused; it is opened again here if the surface is still there. */
    public void onResume() {
        if (camera == null && holder.getSurface() != null && holder.getSurface().isValid()) {
            mSurfaceCallback.surfaceCreated(holder);
        }
    }

    public void onPause() {
        release();
    }

    /** Toggles between the back and the front camera, when the phone has both. */
    public void switchCamera() {
        if (Camera.getNumberOfCameras() < 2) return;
        facing = facing == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        release();
        onResume();
    }

    /** Takes a photo and saves it to the gallery: onSuccess(Uri) from Android Q on, onSuccess(File) before. */
    public void capture() {
        if (camera == null || !isPreview) return;
        camera.takePicture(null, null, (data, cam) -> {
            String name = "IMG_" + System.currentTimeMillis() + ".jpg";
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
                    values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                    values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                    Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    try (OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
                        out.write(data);
                    }
                    onSuccess(uri);
                } else {
                    File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    dir.mkdirs();
                    File file = new File(dir, name);
                    try (OutputStream out = new FileOutputStream(file)) {
                        out.write(data);
                    }
                    activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    onSuccess(file);
                }
            } catch (Exception e) {
                Log.e("capture", e.toString());
            }
            // takePicture stops the preview; it goes on for the next shot
            cam.startPreview();
        });
    }

    /** A photo was saved to this file (before Android Q). */
    public void onSuccess(File file) {
    }

    /** A photo was saved under this gallery uri (Android Q and later). */
    public void onSuccess(Uri uri) {
    }

}
