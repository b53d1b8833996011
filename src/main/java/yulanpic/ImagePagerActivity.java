package yulanpic;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;

import utils.ToastUtils;

/**
 * 图片预览: swipes through extra "image_urls" (String[]) starting at "image_index". With
 * "image_save" (default true) the shown picture can be saved to the gallery. A tap closes it.
 */
public class ImagePagerActivity extends BaseActivity {

    private String[] urls;
    private ViewPager vp_image_pager;
    private TextView tv_image_indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        urls = getIntent().getStringArrayExtra("image_urls");
        // A missing extra becomes an empty array, so the adapter, the label and the save button
        // need no null checks.
        if (urls == null) {
            urls = new String[0];
        }
        int index = getIntent().getIntExtra("image_index", 0);
        boolean canSave = getIntent().getBooleanExtra("image_save", true);

        vp_image_pager = (ViewPager) findViewById(R.id.vp_image_pager);
        tv_image_indicator = (TextView) findViewById(R.id.tv_image_indicator);
        TextView tv_image_save = (TextView) findViewById(R.id.tv_image_save);

        vp_image_pager.setAdapter(new ImagePagerAdapter());
        vp_image_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // An index of 0, a negative index or one past the end leaves the pager on the first page.
        if (index > 0 && index < urls.length) {
            vp_image_pager.setCurrentItem(index);
        }
        // The listener fires only when the page changes, so the label for the opening page is set
        // here.
        showIndicator(vp_image_pager.getCurrentItem());

        // Hidden when there are no pictures, so a click can never index an empty array.
        tv_image_save.setVisibility(canSave && urls.length > 0 ? View.VISIBLE : View.GONE);
        tv_image_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePicture(urls[vp_image_pager.getCurrentItem()]);
            }
        });
    }

    /**
     * For example "2/5" on the second of five pictures.
     */
    private void showIndicator(int position) {
        tv_image_indicator.setText(urls.length == 0 ? "" : (position + 1) + "/" + urls.length);
    }

    private void savePicture(final String url) {
        // Glide's submit().get() blocks until the bitmap is ready, which is why this work runs on
        // its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String saved = null;
                try {
                    Bitmap bitmap = Glide.with(getApplicationContext()).asBitmap().load(url).submit().get();
                    // insertImage returns the new entry's URI string, or null when nothing was
                    // stored.
                    saved = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap,
                            "IMG_" + System.currentTimeMillis(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Any exception above leaves saved null, so failure is reported.
                final boolean ok = saved != null;
                // Toasts are shown from the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.with(ImagePagerActivity.this).show(ok ? "图片已保存到相册" : "图片保存失败");
                    }
                });
            }
        }).start();
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity decides the match.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new ImageView for each page; destroyItem removes it when the pager drops that
            // page.
            ImageView imageView = new ImageView(ImagePagerActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            Glide.with(ImagePagerActivity.this).load(urls[position]).into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
