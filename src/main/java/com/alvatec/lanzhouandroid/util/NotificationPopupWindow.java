/*
 * Creates a full-screen, focusable popup whose content is inflated from my_popup_window, shown
 * over a lightly tinted background.
 */
package com.alvatec.lanzhouandroid.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alvatec.lanzhouandroid.R;

public class NotificationPopupWindow extends PopupWindow {

    public NotificationPopupWindow(Context context){
        super(context);
        View sharePop = LayoutInflater.from(context).inflate(R.layout.my_popup_window, null);
        setContentView(sharePop);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // ARGB value: black with alpha 0x10 out of 0xFF, so the screen behind is only faintly
        // dimmed.
        setBackgroundDrawable(new ColorDrawable(0x10000000));
        setFocusable(true);
    }
}
