/*
 * Shows the newproduclay layout; the only wired behaviour is that the back image closes the
 * activity.
 */
package com.PriraTix.priratix_NextActivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.PriraTix.priratix.R;

public class NewProducActivity extends Activity{

    ImageView orderTaskDetails_title_back;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newproduclay);

        getProdinto();
    }
    private void getProdinto() {
        orderTaskDetails_title_back=(ImageView)findViewById(R.id.orderTaskDetails_title_back);
        orderTaskDetails_title_back.setOnClickListener(listener);
    }
    /**
     * Created as a field initialiser, so it already exists when getProdinto registers it during
     * onCreate.
     */
    View.OnClickListener listener=new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            finish();
        }
    };
}
