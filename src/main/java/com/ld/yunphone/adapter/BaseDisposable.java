/*
 * Base list adapter for cloud-phone rows that fetches screenshots, shows them and shows membership
 * icons. loadScreenCap starts a capture through HWFactory and keeps the returned Disposable so
 * clearDisposables can cancel every pending capture at once. Results come back through
 * onScreenCapResult. A result is drawn only if the ImageView is still bound to the same item
 * position. A success stores its bytes in item.bg, and a later failure redraws from those bytes.
 * The static icon and orientation helpers are also used by adapters that don't extend this class.
 */
package com.ld.yunphone.adapter;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.common.bean.PhoneRsp;
import com.ld.yunphone.R;
import com.ld.yunphone.service.HWFactory;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import app.media.ImageLoader;
import app.device.image.RecordImageCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.ByteArrayInputStream;

public abstract class BaseDisposable<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    /**
     * Shared Glide options for loadBytesImage: the error drawable both as placeholder and on
     * failure, no animation, no disk cache.
     */
    private RequestOptions requestOptions;

    /**
     * Created lazily by addDisposable and set back to null by clearDisposables.
     */
    private CompositeDisposable disposables;

    public BaseDisposable(int layoutResId) {
        super(layoutResId);
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.bg_phone_error);
        requestOptions.error(R.drawable.bg_phone_error);
        requestOptions.skipMemoryCache(false);
        requestOptions.dontAnimate();
        // With no disk cache, each load decodes the given bytes again rather than reading a stored
        // copy.
        requestOptions.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);
    }

    /**
     * Decodes only the image header, so no bitmap memory is allocated. If the bytes can't be
     * decoded, BitmapFactory leaves both sizes at -1 and this returns false.
     */
    public static boolean isLandscapeImage(byte[] imgByte) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true; // decode省略分配内存
        ByteArrayInputStream inputStream = new ByteArrayInputStream(imgByte);
        BitmapFactory.decodeStream(inputStream, null, opts);//解码

        return opts.outWidth > opts.outHeight;
    }

    /**
     * Either draws the new screenshot or, on error, falls back to the last bytes saved for the
     * item.
     */
    private void handleScreenCapResult(PhoneRsp.RecordsBean item, ImageView imageView, byte[] bytes, Throwable t) {
        if (t == null) {//处理截图succeed
            applyImageBytes(bytes, item, imageView);
        } else {//处理截图failed
            // The tag holds the position the view is currently bound to; if the view has been
            // recycled to another row, the stale result is dropped.
            int boundPosition = (int) imageView.getTag(R.id.glide_key_id);
            if (boundPosition == item.position) {
                byte[] cachedBytes = item.bg;
                // With no earlier screenshot the view keeps whatever it shows.
                if (cachedBytes != null) {
                    ImageLoader.loadBytes(mContext, cachedBytes, imageView);
                }
            }
        }
    }


    /**
     * Card types 4, 9, 1, 2, 31, 32 and 3 each get their own icon; any other value hides the view
     * with GONE.
     */
    public static void setVipIcon(int vipType, ImageView view) {
        view.setVisibility(View.VISIBLE);
        if (vipType == 4) {//gvip
            view.setImageResource(R.drawable.ic_gvip);

        } else if (vipType == 9) {
            view.setImageResource(R.drawable.ic_vip_pro);

        } else if(vipType == 1){//svip
            view.setImageResource(R.drawable.ic_svip);

        }else if(vipType == 2){//qvip
            view.setImageResource(R.drawable.ic_qvip);

        }else if(vipType == 31){//bvip
            view.setImageResource(R.drawable.ic_bvip);

        }else if(vipType == 32){//kvip
            view.setImageResource(R.drawable.ic_kvip);

        }else if(vipType == 3){//vip
            view.setImageResource(R.drawable.ic_vips);

        }
        else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Covers only types 1, 2, 31, 32 and 3; here 4 and 9 also hide the icon.
     */
    public static void setVipNewIcon(int vipType, ImageView view) {
        view.setVisibility(View.VISIBLE);
        if(vipType == 1){//svip
            view.setImageResource(R.drawable.ic_svip_new);

        }else if(vipType == 2){//qvip
            view.setImageResource(R.drawable.ic_qvip_new);

        }else if(vipType == 31){//bvip
            view.setImageResource(R.drawable.ic_bvip_new);

        }else if(vipType == 32){//kvip
            view.setImageResource(R.drawable.ic_kvip_new);

        }else if(vipType == 3){//vip
            view.setImageResource(R.drawable.ic_vip_new);

        }
        else {
            view.setVisibility(View.GONE);
        }
    }



    /**
     * Same recycle check as the failure path, so bytes for a moved view are neither cached nor
     * shown.
     */
    private void applyImageBytes(byte[] imgBytes, PhoneRsp.RecordsBean item, ImageView imageView) {
        int boundPosition = (int) imageView.getTag(R.id.glide_key_id);
        if (boundPosition == item.position) {
            // Saved so a later failed capture can redraw this frame.
            item.bg = imgBytes;
            // Wider-than-tall frames go through the rotated loader; all others load as they are.
            if (isLandscapeImage(imgBytes))
                ImageLoader.loadRotatedBytes(mContext, imgBytes, imageView);
            else
                ImageLoader.loadBytes(mContext, imgBytes, imageView);
        }
    }


    /**
     * Builds the container on first use, including after clearDisposables reset it.
     */
    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    public void clearDisposables() {
        if (disposables != null) {
            disposables.dispose();
        }

        // Reset to null because a disposed composite would dispose anything added later; the next
        // add then starts a fresh one.
        disposables = null;
    }

    /**
     * The returned Disposable is tracked, so clearDisposables cancels this capture if it is still
     * running.
     */
    public void loadScreenCap(final PhoneRsp.RecordsBean item, int scale, int quality, ImageView imageView) {
        addDisposable(HWFactory.getInstance().screenCap(item.publicIp, item.accessPort, scale, quality, new RecordImageCallback(this, item, imageView)));
    }


    /**
     * 主线程显示
     */
    public void loadBytesImage(final byte[] data, final ImageView image) {
        // Center-crops, rounds corners by 10 px and cross-fades over 500 ms. The drawable is set
        // by hand in onResourceReady rather than letting Glide own the view.
        com.bumptech.glide.Glide.with(mContext).asDrawable().apply(requestOptions).load(data)
                .transform(new CenterCrop(), new RoundedCorners(10))
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        image.setImageDrawable(resource);
                    }
                });
    }

    /**
     * Decodes the bytes once for size only, then again with a sample size fitted to the view's
     * measured size. Any exception shows the error drawable.
     */
    public void setSampledImage(byte[] image, ImageView imageView) {
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true; // decode省略分配内存
            BitmapFactory.decodeByteArray(image, 0, image.length, opts);
            int containerWidth = imageView.getMeasuredWidth();
            int containerHeight = imageView.getMeasuredHeight();

            int rawHeight = opts.outHeight;
            int rawWidth = opts.outWidth;
            int inSampleSize = 1;

            // Subsamples only when the image exceeds the view in either dimension; otherwise it
            // decodes at full size.
            if (rawHeight > containerHeight || rawWidth > containerWidth) {
                // 计算出实际宽高和目标宽高的比率
                final int heightRatio = (int) Math.floor((float) rawHeight / containerHeight);
                final int widthRatio = (int) Math.floor((float) rawWidth / containerWidth);
                // 选择宽和高中较大的比率作为inSampleSize的值
                inSampleSize = Math.max(heightRatio, widthRatio);
            }
            opts.inSampleSize = inSampleSize;
            opts.inJustDecodeBounds = false;

            imageView.setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.length, opts));
        } catch (Exception e) {
            e.printStackTrace();
            // Also reached on null input, since reading image.length then throws.
            imageView.setImageResource(R.drawable.bg_phone_error);
        }
    }


    /**
     * Entry point for capture results; a null Throwable means the bytes are the screenshot.
     */
    public void onScreenCapResult(PhoneRsp.RecordsBean item, ImageView imageView, byte[] bytes, Throwable t) {
        handleScreenCapResult(item, imageView, bytes, t);
    }
}
