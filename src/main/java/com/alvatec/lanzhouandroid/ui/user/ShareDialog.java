/*
 * Shows a dialog with a QR code for the app's share link, with the app icon drawn in its centre,
 * and lets the user save the shown card to the gallery. onCreateView binds the views and starts
 * the request for the share link right away. When the response arrives, createQRcodeImage encodes
 * the link into a 305 by 305 black-and-white bitmap, and addLogo draws the icon on top before the
 * result goes into the image view. onActivityCreated attaches the long-press save and the
 * tap-to-dismiss listeners to the surrounding layout. The network callback checks that the dialog
 * is still attached before it touches the views.
 */
package com.alvatec.lanzhouandroid.ui.user;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.alvatec.lanzhouandroid.MainApplication;
import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.util.FileUtils;
import com.alvatec.lanzhouandroid.util.NetWorkErrorUtils;
import com.alvatec.lanzhouandroid.util.ToastUtils;

import compat.ListenerCallback;
import compat.http.InvocationError;
import compat.json.Response;

import java.io.IOException;
import java.util.Hashtable;
import java.util.UUID;

import zenvavik.bean.ShareApp;
import zenvavik.service.Services;

public class ShareDialog extends DialogFragment {
    @BindView(R.id.share_dialog_image)
    ImageView shareDialogImage;
    @BindView(R.id.share_dialog_layout)
    FrameLayout shareDialogLayout;
    /**
     * Both are set to 305 on each createQRcodeImage call and give the encode size and the pixel
     * buffer size.
     */
    private int wide; // 二维码图片大小
    private int high; // 二维码图片大小
    public ShareDialog() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.share_dialog, container, false);
        ButterKnife.bind(this, view);
        // The request starts before the view is returned, so the image stays empty until the
        // response arrives; a failed request only shows an error toast.
        getShareAppUrl();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initLister();
    }

    /**
     * Captures the view as it is currently drawn by way of the drawing cache.
     */
    private Bitmap getViewBitmap(View view) {
        view.clearFocus();
        view.setPressed(false);
        // The original willNotCacheDrawing flag and cache background colour are saved here and put
        // back before the normal return.
        boolean willNotCache = view.willNotCacheDrawing();
        view.setWillNotCacheDrawing(false);
        int color = view.getDrawingCacheBackgroundColor();
        // A zero background keeps transparency in the cache; a cache built with another colour is
        // destroyed so that it is rebuilt with the new setting.
        view.setDrawingCacheBackgroundColor(0);
        if (color != 0) {
            view.destroyDrawingCache();
        }
        view.buildDrawingCache();
        Bitmap cacheBitmap = view.getDrawingCache();

        // The cache is null, for example, for a view with no size or one too large for the cache;
        // the method then returns null.
        if (cacheBitmap == null) {
            return null;
        }
        // The copy is needed because destroyDrawingCache below recycles the cache bitmap.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        view.destroyDrawingCache();
        view.setWillNotCacheDrawing(willNotCache);
        view.setDrawingCacheBackgroundColor(color);
        return bitmap;
    }

    private void initLister() {
        shareDialogLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Bitmap bitmap = getViewBitmap(shareDialogLayout);
                // A random UUID name keeps repeated saves from overwriting each other; the same
                // name is passed on to the gallery insert.
                String fileName = UUID.randomUUID().toString();
                try {
                    String outPath = FileUtils.saveFile(bitmap, FileUtils.getFlowerSrcDir(), fileName + "_src.jpg");
                    FileUtils.saveImageToGallery(MainApplication.getInstance(), outPath, fileName + "_src.jpg");
                    ToastUtils.showShortToast("保存成功");
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast("保存失败");
                }
                // Returning false leaves the long press unconsumed, so lifting the finger can also
                // run the click listener below and dismiss the dialog.
                return false;
            }
        });
        shareDialogLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void getShareAppUrl() {
        Services.shareService.getShareApp().enqueue(new ListenerCallback<Response<ShareApp>>() {
            @Override
            public void onResponse(Response<ShareApp> response) {
                // The response can arrive after the dialog has been detached; getContext is then
                // null and the result is dropped.
                if (getContext() == null) {
                    return;
                }
                // A missing or empty URL makes createQRcodeImage return null. addLogo then returns
                // null, and the image view is cleared.
                Bitmap qrCodeBitmap = createQRcodeImage(response.getPayload().getUrl());
                Bitmap bitmap = gainBitmap(getContext(), R.drawable.icon); // logo图片
                bitmap = addLogo(qrCodeBitmap, bitmap); // 二维码合成logo图片
                shareDialogImage.setImageBitmap(bitmap);
            }

            @Override
            public void onErrorResponse(InvocationError error) {
                NetWorkErrorUtils.showToastOfNormalError(error);
            }

        });
    }

    /**
     * 获得Bitmap对象
     */
    public static Bitmap gainBitmap(Context context, int res) {
        // decodeResource returns null if the resource cannot be decoded, and addLogo treats that
        // as having no logo.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), res);
        return bitmap;
    }

    /**
     * 创建二维码图片
     *
     * @return String所对应的二维码图片
     */
    public Bitmap createQRcodeImage(String url) {
        // Size in pixels of the square code; ZXing scales the modules up to fill it, with the
        // quiet-zone margin inside this size.
        this.wide = 305;
        this.high = 305;
        Bitmap bitmap;

        if (null == url || "".equals(url) || url.length() < 1) {
            return null;
        }

        Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // High error correction, so the code still reads with the logo drawn over its centre.
        hints.put(EncodeHintType.ERROR_CORRECTION, "H");

        QRCodeWriter writer = new QRCodeWriter();
        BitMatrix matrix = null;
        try {
            matrix = writer.encode(url, BarcodeFormat.QR_CODE, this.wide, this.high, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }

        // Row-major ARGB buffer: module (x, y) goes to index y * 305 + x, so (10, 2) lands at 620.
        // Set modules are opaque black and the rest opaque white.
        int[] pixels = new int[this.wide * this.high];
        for (int y = 0; y < this.high; y++) {
            for (int x = 0; x < this.wide; x++) {
                if (matrix.get(x, y)) {
                    pixels[y * this.wide + x] = 0xff000000;
                } else {
                    pixels[y * this.wide + x] = 0xffffffff;
                }
            }
        }

        bitmap = Bitmap.createBitmap(this.wide, this.high, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, this.wide, 0, 0, this.wide, this.high);

        return bitmap;
    }

    /**
     * logo合成
     *
     * @return Bitmap返回一个二维码图像
     */
    private static Bitmap addLogo(Bitmap src, Bitmap logo) {
        // A null code passes through as null; a null logo falls through to the end and the code is
        // returned unchanged.
        if (src == null) {
            return null;
        }
        if (src != null && logo != null) {
            int srcWidth = src.getWidth();
            int srcHeight = src.getHeight();
            int logoWidth = logo.getWidth();
            int logoHeight = logo.getHeight();
            if (srcWidth == 0 || srcHeight == 0) {

                return null;
            }
            if (logoWidth == 0 || logoHeight == 0) {

                return src;
            }
            // The logo is scaled to one fifth of the code's width. For example, a 305-pixel code
            // and a 144-pixel logo give 61 / 144 ≈ 0.42, so the logo is drawn about 61 pixels
            // wide, and its height uses the same factor.
            float scaleFactor = srcWidth * 1.0F / 5.0F / logoWidth;
            Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight,
                    Bitmap.Config.ARGB_8888);

            try {
                Canvas canvas = new Canvas(bitmap);
                canvas.drawBitmap(src, 0.0F, 0.0F, null);
                // Scaling about the centre (152, 152) while drawing a 144 by 144 logo at ((305 -
                // 144) / 2, (305 - 144) / 2) = (80, 80) keeps the logo centred, because its
                // unscaled centre already sits on the pivot.
                canvas.scale(scaleFactor, scaleFactor, srcWidth / 2,
                        srcHeight / 2);
                canvas.drawBitmap(
                        logo,
                        (srcWidth - logoWidth) / 2,
                        (srcHeight - logoHeight) / 2,
                        null);
                canvas.save();
                canvas.restore();
            } catch (Exception e) {
                bitmap = null;
                e.getStackTrace();
            }

            return bitmap;
        }

        return src;
    }

}
