/*
 * Wraps CameraX for a capture screen. The constructor binds a Preview and an ImageCapture to the
 * activity's lifecycle, and switchFacing rebinds them with the other lens. takePicture writes a
 * JPEG into DCIM and shows a rounded thumbnail of it. It then copies the file into MediaStore on a
 * background thread and deletes the original, keeping the gallery Uri so openView can launch a
 * viewer. The provider is cached after its first asynchronous fetch, but imageCapture is rebuilt
 * on every bind.
 */
package com.lorretra.iband_new.tool;

import static com.lorretra.manridyblelib.BleTool.FileUtils.DCIM;
import static com.lorretra.manridyblelib.BleTool.FileUtils.delete;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;
import com.lorretra.iband_new.tool.gilde.GlideTool;
import com.lorretra.manridyblelib.BleTool.LLogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public class LCameraXManager {

    /**
     * Starts on the back lens; switchFacing toggles it and rebinds.
     */
    private int lensFacing = CameraSelector.LENS_FACING_BACK;
    /**
     * Gallery Uri of the last photo copied into MediaStore; while it is null, openView does
     * nothing.
     */
    private Uri mediaUri;
    /**
     * Stays null until the first asynchronous bind completes, which is why the capture and flash
     * methods check it.
     */
    private ImageCapture imageCapture;
    private ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    /**
     * Cached by the first bind so later rebinds skip the asynchronous getInstance call.
     */
    private ProcessCameraProvider provider;
    private final PlayCamera playCamera;
    private final ComponentActivity activity;
    private final PreviewView previewView;

    /**
     * setFlashMode passes its argument straight to ImageCapture, so these values must match
     * CameraX's own flash modes: auto 0, on 1, off 2.
     */
    public static final int FLASH_AUTO = 0;
    public static final int FLASH_ON = 1;
    public static final int FLASH_OFF = 2;

    public static final int FACING_FRONT = 0;
    public static final int FACING_BACK = 1;


    public LCameraXManager(ComponentActivity activity, PreviewView previewView) {
        this.activity = activity;
        this.previewView = previewView;
        this.playCamera = new PlayCamera(activity);
        // The first bind waits on a future, so the camera is not ready as soon as the constructor
        // returns.
        initCamera();
    }

    public void switchFacing(){
        if (lensFacing == CameraSelector.LENS_FACING_BACK){
            lensFacing = CameraSelector.LENS_FACING_FRONT;
        }else {
            lensFacing = CameraSelector.LENS_FACING_BACK;
        }
        initCamera();
    }

    private void initCamera() {
        LLogUtils.d("initCamera");
        if (provider == null){
            cameraProviderFuture = ProcessCameraProvider.getInstance(activity);
            // The listener runs on the main executor because bindToLifecycle must be called on the
            // main thread. If the future fails, nothing is bound and takePicture returns at once.
            cameraProviderFuture.addListener(() -> {
                try {
                    bindPreview(cameraProviderFuture.get());
                } catch (ExecutionException | InterruptedException e) {
                    // Ignored.
                }
            }, ContextCompat.getMainExecutor(activity));
        }else {
            bindPreview(provider);
        }

    }

    void bindPreview(@NonNull ProcessCameraProvider cameraProvider) {
        LLogUtils.d("bindPreview");
        // Frees the use cases bound to the previous lens before binding the newly selected one.
        if (provider != null){
            provider.unbindAll();
        }
        provider = cameraProvider;
        Preview preview = new Preview.Builder().build();
        CameraSelector cameraSelector = new CameraSelector.Builder()
                .requireLensFacing(lensFacing)
                .build();
        preview.setSurfaceProvider(previewView.getSurfaceProvider());
        imageCapture = new ImageCapture.Builder()
                .setTargetRotation(previewView.getDisplay().getRotation())
                .build();
        // Because it is tied to the activity's lifecycle, the camera stops and restarts as the
        // activity stops and resumes.
        cameraProvider.bindToLifecycle(activity, cameraSelector,imageCapture,preview);
    }

    public void takePicture(ImageView image) {
        if (imageCapture == null) return;
        playCamera.playAlert(true);
        LLogUtils.d("takePicture");
        String fileName = "IMG_"+System.currentTimeMillis()+".jpg";
        File destFile = new File(DCIM, fileName);
        ImageCapture.OutputFileOptions outputFileOptions =
                new ImageCapture.OutputFileOptions.Builder(destFile).build();
        Executor executor =  ContextCompat.getMainExecutor(activity);
        // Callbacks run on the main executor, so the ImageView can be updated directly.
        imageCapture.takePicture(outputFileOptions, executor, new ImageCapture.OnImageSavedCallback() {
            @Override
            public void onImageSaved(@NonNull ImageCapture.OutputFileResults outputFileResults) {
                LLogUtils.d("onImageSaved");
                Uri uri = outputFileResults.getSavedUri();
                GlideTool.round(activity.getApplicationContext(),uri,image);
                savePhotoAlbum(destFile);
            }

            @Override
            public void onError(@NonNull ImageCaptureException e) {
                LLogUtils.d("onError="+e.getMessage());
            }
        });
    }

    @SuppressLint("CheckResult")
    public void savePhotoAlbum(File file){
        Observable.create((ObservableOnSubscribe<Uri>) emitter -> {
            emitter.onNext(Uri.parse(MediaStore.Images.Media.insertImage(
                    activity.getContentResolver(), file.getAbsolutePath(), file.getName(), null)));
            // If insertImage or parsing throws, the empty onError receives it, the file is kept
            // and mediaUri keeps its old value.
            delete(file.getAbsolutePath());
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Uri>() {
                    @Override
                    public void onSubscribe(Disposable d) {}
                    @Override
                    public void onNext(Uri uri) {
                        mediaUri = uri;
                    }
                    @Override
                    public void onError(Throwable e) {}
                    @Override
                    public void onComplete() {}
                });

    }

    public void openView(){
        LLogUtils.d("openView");
        // Nothing is shown until at least one gallery copy has finished.
        if (mediaUri == null ) return;
        LLogUtils.d("openView 1");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The read and write grants let the chosen viewer open the MediaStore content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(mediaUri,"image/*");
        activity.startActivity(intent);
    }

    public void setFlashMode(int mode){
        if (imageCapture == null) return;
        // The mode applies only to the current ImageCapture; switchFacing builds a new one with
        // the builder's default flash mode.
        imageCapture.setFlashMode(mode);
    }

    public int getFlashMode(){
        // Before the first bind this reports off.
        return imageCapture ==null?ImageCapture.FLASH_MODE_OFF:imageCapture.getFlashMode();
    }



}
