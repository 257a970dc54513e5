/*
 * Screen that only shows the act_ass_msg layout and has no logic of its own.
 */
package com.PriraTix.priratix_NextActivity;

import android.app.Activity;
import android.os.Bundle;

import com.PriraTix.priratix.R;

public class Act_Ass_Msg extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_ass_msg);
    }
}
