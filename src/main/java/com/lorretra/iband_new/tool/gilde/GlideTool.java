/*
 * Static helpers that load images into ImageViews with Glide, each adding its own placeholder,
 * error image, animation, crop and rounding options. They also include a lookup for the file
 * Glide's disk cache holds for a URL. getPaths loads a URL first and then runs that lookup once
 * the resource is ready, so only the path is logged.
 */
package com.lorretra.iband_new.tool.gilde;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.disklrucache.DiskLruCache;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.EmptySignature;
import com.bumptech.glide.signature.ObjectKey;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.LogUtils;

import java.io.File;
import java.io.IOException;

public class GlideTool {
    public static void getPaths(final Context context, final String paths) {
        SimpleTarget<Drawable> target = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // Runs after Glide has loaded the resource, so its cached file is more likely to
                // exist by the time of the lookup.
                File cacheFile = getCacheFile2(context,paths);
                LogUtils.e("cacheFile="+(cacheFile != null ? cacheFile.getAbsolutePath() : null));
            }
        };
        Glide.with(context).load(paths).into(target);
    }

    public static File getCacheFile2(Context context, String paths) {
        // Rebuilds the key for a URL loaded with no signature. A load that used another signature,
        // such as the ObjectKey in watch_local, is stored under a different name and will not be
        // found.
        DataCacheKey key = new DataCacheKey(new GlideUrl(paths), EmptySignature.obtain());
        // SafeKeyGenerator turns the key's digest into the string name DiskLruCache stores the
        // entry under.
        String keyString = new SafeKeyGenerator().getSafeKey(key);
        DiskLruCache lru = null;
        try {
            // The two 1 arguments are the app version and the number of values per entry; each
            // entry holds one file, read through index 0 below.
            lru = DiskLruCache.open(
                    new File(context.getCacheDir(), "image_manager_disk_cache"), //须与Glide默认磁盘缓存目录名一致
                    1,
                    1,
                    100000000);//缓存最大数：100M
            DiskLruCache.Value value = lru.get(keyString);
            if (value != null) {
                // The finally block still closes the cache before this file is returned.
                return value.getFile(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (lru != null) {
                try {
                    lru.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached when there is no entry for the key or an IOException occurred; callers must
        // handle null.
        return null;
    }



    /**
     * Glide加载网络设备控制
     * @param context    context
     * @param url      地址
     * @param ivDevice   ImageView
     */
    public static void device(Context context,String url, ImageView ivDevice){
        // The same image serves as both placeholder and error image.
        RequestBuilder requestBuilder = Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.set_product01)//加载时显示图片
                .error(R.mipmap.set_product01);//加载失败时显示图片
        requestBuilder.into(ivDevice);
    }

    /**
     * Glide加载本地资源手表图片
     * @param context    context
     * @param url      资源id
     * @param ivWatch   ImageView
     */
    public static void watch(Context context, int url, ImageView ivWatch){
        // dontAnimate shows the result without Glide's transition.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_launcher)
                .dontAnimate();
        options.error(R.mipmap.ic_launcher);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(ivWatch);
    }
    public static void watch_local(BaseActivity activity, String url, ImageView ivWatch){
        String photo = activity.getBleSP().getWatchPhoto();
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_launcher)
                .dontAnimate();
        options.error(R.mipmap.ic_launcher);
        // The stored watch photo value becomes part of the cache key, so when it changes, the same
        // url is loaded again instead of being served from cache.
        options.signature(new ObjectKey(photo));
        Glide.with(activity)
                .load(url)
                .apply(options)
                .into(ivWatch);
    }

    /**
     * Glide加载网络手表图片，加载中显示进度图
     * @param context    context
     * @param imgUrl  地址
     * @param imageView  ImageView
     */
    public static void watch(final Context context, String imgUrl, ImageView imageView){
        LogUtils.e("url="+imgUrl);
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.ic_launcher);
        // The progress resource loads as a thumbnail and stays shown until the main image arrives
        // or the error image replaces it.
        Glide.with(context).load(imgUrl).apply(options)
                .thumbnail(Glide.with(context).load(R.mipmap.progress))
                .into(imageView);
    }

    /**
     * Glide加载圆形图片
     * @param context    context
     * @param bitmap   Uri
     * @param imageView  ImageView
     */
    public static void round(final Context context, Uri bitmap, ImageView imageView){
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .dontAnimate()
                .transform(new GlideRoundTransform(context, 1000));
        Glide.with(context).load(bitmap).apply(options).into(imageView);
    }
    /**
     * Glide加载圆形网络控制
     * @param context    context
     * @param imgUrl  地址
     * @param imageView  ImageView
     */
    public static void round(final Context context, String imgUrl, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .dontAnimate()
                .error(R.mipmap.about_pic01)
                .transform(new GlideRoundTransform(context, 1000));
        Glide.with(context).load(imgUrl).apply(options).into(imageView);
    }
    /**
     * Glide加载圆形图片控制
     * @param context    context
     * @param resId      资源id
     * @param imageView  ImageView
     */
    public static void round(final Context context, int resId, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .dontAnimate()
                .error(R.mipmap.about_pic01)
                .transform(new GlideRoundTransform(context, 1000));
        Glide.with(context).load(resId).apply(options).into(imageView);
    }

    /**
     * Glide加载图片
     * @param context Context实例
     * @param view    imageview
     * @param src     本地图片资源
     */
    public static void load(Context context, ImageView view, int src) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(android.R.drawable.stat_notify_error)
                .priority(Priority.HIGH)//优先级
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);/*缓存模式*/
        // Both listener methods return false, so Glide still applies its own handling: the image
        // or the error drawable is set on the view as usual.
        Glide.with(context)
                .load(src)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).apply(options)
                .into(view);
    }

}
