/*
 * Two-method callback interface for photo clicks and image load results.
 */
package com.alvatec.lanzhouandroid.callback;

import android.view.View;

public interface ShowPhotoCallBack {
    void onPhotoClick(View view); //小图点击看大图 回调

    void onHostCallBack(boolean success, boolean URLCallBack); //图片加载回调
}
