package com.alvatec.lanzhouandroid.ui.discernment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.alvatec.lanzhouandroid.ui.BasePresenter;
import com.alvatec.lanzhouandroid.ui.BaseView;
import com.fenmenix.iflowercamera.SimpleCamera;

/**
 * Contract between the identify screen and its presenter; the view receives this Presenter through
 * BaseView.
 */
interface DiscernContract {
    interface View extends BaseView<Presenter> {
        /**
         * The score is a boxed Double and may be null.
         */
        void setShareTargetName(String name, Double score);

        void setShareTargetId(String targetId);

        /**
         * The cropped image URL comes first, then the source image URL.
         */
        void setShareCropImageUrl(String cropUrl, String srcUrl);


        void setShareTargetUuid(String targetUuid);

        void setTensorflowBitmap(Bitmap bitmap);

        /**
         * 显示加载中的UI
         *
         * @param message
         */
        void showFrameView(String message);

        /**
         * 显示 取图的UI
         */
        void showTakePicUI();

        /**
         * 显示正在识别中的UI
         *
         * @param message
         */
        void showDiscernStep(String message);

        /**
         * 显示信息
         *
         * @param message
         */
        void showHelperMessage(String message);

        /**
         * 显示不能识别出结果的UI
         */
        void showUnknownUI(String name);

        /**
         * 显示获取信息的UI
         */
        void showInfoUI();

        /**
         * 打开图库
         *
         * @param requestCode
         */
        void showGalleryUI(int requestCode);


        /**
         * 调用系统图片剪切
         *
         * @param intent      传递值
         * @param requestCode 回调码
         */
        void showCropUI(Intent intent, int requestCode);

        /**
         * 退出UI
         */
        void close();
    }

    /**
     * Both postFlower overloads take the same plant ID; one sends a bitmap and the other an image
     * file path.
     */
    interface Presenter extends BasePresenter {

        /**
         * Pairs with onRestoreInstanceState: what is saved here is what that call gets back.
         */
        void onSaveInstanceState(Bundle outState);

        /**
         * 获取识别信息
         *
         * @param croppedBitmap Bitmap
         * @param imgSize       将图片裁剪多少像素
         */
        void getPhotoInfo(Bitmap croppedBitmap, int imgSize);

        /**
         * 按下返回按钮
         */
        void onBackKeyDown();

        /**
         * 当被回收,恢复variable
         *
         * @param savedInstanceState
         */

        void onRestoreInstanceState(@NonNull Bundle savedInstanceState);

        /**
         * 取消加载框
         */
        void cancelLoading();

        /**
         * 服务器识别相关调用
         *
         * @param bitmap   图片
         * @param PlantId  获取的结果花卉ID
         */
        void postFlower(Bitmap bitmap,long PlantId);

        /**
         * 服务器识别相关调用
         *
         * @param PlantId  获取的结果花卉ID
         */
        void postFlower(String imagePath,long PlantId);

        /**
         * 根据界面回调调用方法
         *
         * @param requestCode
         * @param resultCode
         * @param data
         */
        void result(int requestCode, int resultCode, Intent data);

        /**
         * 打开图库
         */
        void openGallery();

        /**
         * 带上剪切的uri地址
         *
         * @param uri
         */
        void startCrop(Uri uri);

        /**
         * Takes the source bitmap first, then the cropped one; the callback is typed Void, so it
         * carries no value.
         */
        void saveBitmap( Bitmap srcBitmap,Bitmap cropBitmap, SimpleCamera.BitmapCallback<Void> bitmapCallback);
    }
}
