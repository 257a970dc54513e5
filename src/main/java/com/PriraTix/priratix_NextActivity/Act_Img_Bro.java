/*
 * Displays a swipeable set of images whose URLs come from the "url" string-list extra, opening at
 * the index in the "page" extra. Each page is an ImageView filled by xUtils with load options
 * chosen by the "type" extra. Tapping any image closes the activity. The adapter reads the Intent
 * directly, so the list size and contents come from the same extra on every call.
 */
package com.PriraTix.priratix_NextActivity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.PriraTix.priratix.R;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class Act_Img_Bro extends AppCompatActivity {
    /**
     * type holds the "type" extra (default 0) and picks the ImageOptions preset used for every
     * page.
     */
    private int type;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);

        ViewPager mViewPager = (ViewPager) findViewById(R.id.view_pager);
        setContentView(mViewPager);
        assert mViewPager != null;
        mViewPager.setAdapter(new SamplePagerAdapter());
        // With no "page" extra the pager starts at index 0.
        mViewPager.setCurrentItem(getIntent().getIntExtra("page", 0));
        type = getIntent().getIntExtra("type", 0);
        Log.e("type:", String.valueOf(type));
    }

    class SamplePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The page count is the size of the "url" list, read from the Intent on each call, so
            // three URLs give pages 0 to 2.
            return getIntent().getStringArrayListExtra("url").size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {

            ImageView photoView = new ImageView(container.getContext());

            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Act_Img_Bro.this.finish();
                }
            });
            // A type other than 0, 1 or 2 leaves imageOptions null, and it is passed on as is.
            ImageOptions imageOptions = null;
            switch (type) {
                // Preset 0 crops to fill a square 120x200 target, skips the memory cache, and
                // shows the default head drawable while loading and on failure.
                case 0:
                    imageOptions = new ImageOptions.Builder()
                            .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                            .setSize(120, 200)
                            .setCrop(false).setRadius(0).setCircular(false)
                            .setSquare(true).setIgnoreGif(false)
                            .setFadeIn(false).setAnimation(null)
                            .setAutoRotate(false).setFailureDrawableId(R.drawable.pg_default_head)
                            .setLoadingDrawableId(R.drawable.pg_default_head)
                            .setUseMemCache(false)
                            .build();
                    break;
                // Preset 1 fits the image inside a 480x800 target, uses the memory cache, and
                // shows the launcher icon while loading and on failure.
                case 1:
                    imageOptions = new ImageOptions.Builder()
                            .setImageScaleType(ImageView.ScaleType.FIT_CENTER)
                            .setSize(480, 800)
                            .setCrop(false).setRadius(0).setCircular(false)
                            .setSquare(true).setIgnoreGif(false)
                            .setFadeIn(false).setAnimation(null)
                            .setAutoRotate(false).setFailureDrawableId(R.drawable.ic_launcher)
                            .setLoadingDrawableId(R.drawable.ic_launcher)
                            .setUseMemCache(true)
                            .build();
                    break;
                // Preset 2 sets only fit-center scaling, GIF loading and the failure drawable.
                // Everything else keeps the builder's defaults.
                case 2:
                    imageOptions = new ImageOptions.Builder()
                            .setFailureDrawableId(R.drawable.ic_launcher)
                            .setIgnoreGif(false)
                            .setImageScaleType(ImageView.ScaleType.FIT_CENTER)
                            .build();
                    break;
            }
            // The URL at this page's position is loaded into this page's own ImageView.
            x.image().bind(photoView, getIntent().getStringArrayListExtra("url").get(position), imageOptions);


            // Now just add the ImageView to ViewPager and return it
            container.addView(photoView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);

            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // This removes the view that instantiateItem added, which works because that view
            // itself serves as the page key.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Page keys are the ImageViews themselves, so identity comparison is enough.
            return view == object;
        }

    }
}
