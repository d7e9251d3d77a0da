package com.lorretra.iband_new.tool;

import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Camera preview bound to the given SurfaceView. The camera is opened only when the surface is
 * created, so it stays null until then.
 */
public class MySurfaceView {

    private Camera camera;
    private boolean isPreview = false;
    private BaseActivity activity ;

    public MySurfaceView(BaseActivity activity, SurfaceView surfaceView) {
        this.activity = activity;

        SurfaceHolder holder = surfaceView.getHolder();// 取得holder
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
                camera = Camera.open();
                Camera.Parameters mParams = camera.getParameters();
                mParams.setJpegQuality(100); //设置照片的质量
                mParams.setPreviewSize(1920,1080);
                mParams.setPictureSize(1920,1080);
                mParams.setFocusMode("continuous-picture"); //设置持续自动聚焦 连续对焦
                camera.setParameters(mParams);
                // Uses the back camera's info, which matches Camera.open(): that call opens the
                // first back-facing camera.
                setCameraDisplayOrientation(Camera.CameraInfo.CAMERA_FACING_BACK, camera);
                camera.setPreviewDisplay(holder);
                camera.startPreview();
                // surfaceDestroyed checks this flag, so stop and release run only if every setup
                // step above succeeded.
                isPreview = true;
            } catch (IOException e) {
                Log.e("surfaceCreated", e.toString());
            }
        }


        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (camera != null && isPreview) {
                camera.stopPreview();
                camera.release();
            }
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

}
