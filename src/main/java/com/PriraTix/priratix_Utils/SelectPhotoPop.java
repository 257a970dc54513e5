package com.PriraTix.priratix_Utils;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.PriraTix.priratix.R;

/**
 * Bottom popup with camera / photo / cancel buttons (layout item_popupwindows). The three buttons
 * go to the given listener, which tells them apart by id; a tap outside the buttons dismisses it.
 */
public class SelectPhotoPop extends PopupWindow {

    public SelectPhotoPop(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        View view = context.getLayoutInflater().inflate(R.layout.item_popupwindows, null);
        ((Button) view.findViewById(R.id.item_popupwindows_camera)).setOnClickListener(itemsOnClick);
        ((Button) view.findViewById(R.id.item_popupwindows_Photo)).setOnClickListener(itemsOnClick);
        ((Button) view.findViewById(R.id.item_popupwindows_cancel)).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
    }
}
