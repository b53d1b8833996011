/*
 * Loads images into ImageViews with Glide through the generated GlideApp API, and opens a
 * full-screen pager for viewing them. Only loadImage handles a call from a background thread, by
 * posting the load to the view; the other loaders do nothing off the main thread. clickSingleImage
 * wraps one URL and goes through clickImages, which sends the URL array to ImagePagerActivity.
 */
package utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.ixreren.worker.R;
import com.ixreren.worker.TApplication;
import com.bumptech.glide.util.Util;

import java.util.ArrayList;
import java.util.List;

import views.GlideCircleTransform;
import views.GlideRoundTransform;

import yulanpic.ImagePagerActivity;

public class ImgDataUtil {


    /**
     * Both branches load through the application context, so the request is not bound to an
     * Activity's or Fragment's lifecycle. Off the main thread the load is posted to the view.
     */
    public static void loadImage(final Context context, Object imgUrl, ImageView imageView) {
        if (Util.isOnMainThread()) {
            GlideApp.with(TApplication.gettApplication().getApplicationContext())
                    .load(imgUrl)
                    .error(R.drawable.mo_pic)
                    .dontAnimate()
                    .into(imageView);
        } else {
            // View.post runs the Runnable on the UI thread, where Glide requires into() to be
            // called.
            imageView.post(new Runnable() {
                @Override
                public void run() {
                    GlideApp.with(TApplication.gettApplication().getApplicationContext())
                            .load(imgUrl)
                            .error(R.drawable.mo_pic)
                            .dontAnimate()
                            .into(imageView);
                }
            });

        }

    }

    public static void loadRoundBandImage(final Context context,Object imgUrl,float leftTop,ImageView imageView)
    {
        if (Util.isOnMainThread()) {

               // Shows mo_nopic on failure, and leftTop is passed unchanged to
               // GlideRoundTransform.
               int error=R.drawable.mo_nopic;

                GlideApp.with(context)
                       .load(imgUrl)
                       .placeholder(-1)
                       .dontAnimate()
                       .error(error)
                       .transform(new GlideRoundTransform(context,leftTop))
                       .into(imageView);



        }
    }
    public static void loadCricleImage(final Context context, String imgUrl, ImageView imageView) {
        if (Util.isOnMainThread()) {

            // placeholder is set twice, and Glide keeps the later mo_nopic call, so mo_nopic shows
            // both while loading and on error.
            GlideApp.with(context)

                    .load(imgUrl)
                    .placeholder(-1)
                    .dontAnimate()
                    .error(R.drawable.mo_nopic)
                    .transform(new GlideCircleTransform(context))
                    .placeholder(R.drawable.mo_nopic)
                    .into(imageView);

        }

    }

    /**
     * TargetApi(17) covers Activity.isDestroyed, which exists from API 17. Skipping a destroyed
     * Activity avoids Glide's exception for loads started on one.
     */
    @TargetApi(17)
    public static void loadLunchImage(final Activity context, String imgUrl, ImageView imageView) {
        if (Util.isOnMainThread()) {
            if (!context.isDestroyed()) {
                GlideApp
                        .with(context)
                        .asBitmap()
                        .optionalCenterCrop()
                        .load(imgUrl)
                        .dontAnimate()
                        .dontTransform()
                        .into(imageView);
            }
        }

    }

    public static  void loadNoPicImage(final Context context, String imgUrl, ImageView imageView) {
        if (Util.isOnMainThread()) {
            // As in loadCricleImage, mo_nopic replaces the -1 placeholder and also serves as the
            // error image.
            GlideApp
                    .with(context)
                    .load(imgUrl)
                    .placeholder(-1)
                    .dontAnimate()
                    .error(R.drawable.mo_nopic)
                    .dontTransform()
                    .placeholder(R.drawable.mo_nopic)
                    .into(imageView);
        }

    }

    /**
     * 点击图片查看大图
     *
     * @param context
     * @param imgUrl
     */
    public static void clickImages(Context context, List<String> imgUrl)
    {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        // The list becomes a String array, image_index 0 opens the pager on the first URL, and
        // image_save false is passed as an extra.
        intent.putExtra("image_urls",
                imgUrl.toArray(new String[imgUrl.size()]));
        intent.putExtra("image_index", 0);
        intent.putExtra("image_save", false);
        // NEW_TASK lets a non-Activity context, such as the application context, start the pager.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void clickSingleImage(Context context, String imgUrl) {

        List<String> strings=new ArrayList<>();
        strings.add(imgUrl);
        clickImages(context,strings);

    }

}
