/*
 * Presenter for the discernment screen. It registers itself with the view and turns view requests
 * into view callbacks. A gallery pick comes back through result, is mapped to a content URI and
 * sent to a square crop intent. A finished crop is decoded on a pool thread and handed to the
 * view. saveId links these steps: photoCropUri creates it lazily and names the crop file,
 * saveBitmap reuses it when set, and the instance-state methods carry it across recreation. Disk
 * writes run on background tasks whose results return to the view on the main thread.
 */
package com.alvatec.lanzhouandroid.ui.discernment;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvatec.lanzhouandroid.MainApplication;
import com.alvatec.lanzhouandroid.data.preference.DataCenter;
import com.alvatec.lanzhouandroid.util.FileUtils;
import com.fenmenix.iflowercamera.SimpleCamera;

import common.tool.ImageTools;
import common.utils.LogUtil;

import compat.json.Response;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import retrofit.Call;

class DiscernPresenter implements DiscernContract.Presenter {

    private static final String TAG = DiscernPresenter.class.getSimpleName();
    /**
     * Edge length in pixels asked for in the square crop output.
     */
    private static final int FIX_SIDE = 500;

    private final DiscernContract.View mDiscernView;
    private Call<Response<String>> postCall;
    /**
     * Base name for crop files. It stays null until photoCropUri or a restore sets it.
     */
    private String saveId;

    /**
     * The view has this presenter as soon as the constructor returns.
     */
    DiscernPresenter(@NonNull DiscernContract.View mDiscernView) {
        this.mDiscernView = mDiscernView;
        this.mDiscernView.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void onBackKeyDown() {
        mDiscernView.close();
    }


    @Override
    public void openGallery() {
        // Request code 2 is the value result matches for a gallery pick.
        mDiscernView.showGalleryUI(2);
    }

    @Override
    public void postFlower(String path, final long classifyLogId) {

    }

    @Override
    public void getPhotoInfo(Bitmap bitmap, final int keyFlage) {

    }

    @Override
    public void cancelLoading() {
    }

    @Override
    public void saveBitmap(Bitmap srcBitmap, final Bitmap scaledBitmap, @Nullable final SimpleCamera.BitmapCallback<Void> callBack) {
        AsyncTask<Void, Integer, String[]> asyncTask = new AsyncTask<Void, Integer, String[]>() {
            @Override
            protected String[] doInBackground(Void... param) {
                // Reusing saveId keeps this crop's name in line with photoCropUri. When saveId is
                // null, a random ID is used for this save only and saveId stays unset.
                String id = saveId == null ? UUID.randomUUID().toString() : saveId;
                String strPath = null;
                String cropPath = null;
                try {
                    // The crop is always written. The full-size source is written only when the
                    // preference allows it, so strPath can stay null.
                    cropPath = FileUtils.saveFile(scaledBitmap, FileUtils.getFlowerCropDir(), id + "_crop");
                    if (DataCenter.getInstance().isSavePhoto()){
                        strPath = FileUtils.saveFile(srcBitmap, FileUtils.getFlowerSrcDir(), id + "_src.jpg");
                    }
                    LogUtil.i(TAG, "srcPath = " + strPath);
                    FileUtils.saveImageToGallery(MainApplication.getInstance(), strPath, id + "_src.jpg");
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalStateException ignored) {}
                // The order is id, crop path, source path; onPostExecute reads indexes 1 and 2.
                return new String[]{id, cropPath, strPath};
            }

            @Override
            protected void onPostExecute(String[] strings) {
                // Runs on the main thread. The callback fires after the paths reach the view, even
                // when saving failed.
                mDiscernView.setShareCropImageUrl(strings[1], strings[2]);
                if (callBack != null) {
                    callBack.onResult(null);
                }
            }
        };
        // THREAD_POOL_EXECUTOR runs this in parallel rather than queued behind other AsyncTasks on
        // the serial default.
        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void postFlower(Bitmap bitmap, final long classifyLogId) {
        Bitmap b = bitmap;
        // The longer side is capped at 1000 with the ratio kept. For 3000x4000, width =
        // 1000*3000/4000 = 750, giving 750x1000, and integer division rounds down. Bitmaps whose
        // sides are both at most 1000 are used as they are.
        if (bitmap.getHeight() > 1000 && bitmap.getHeight() >= bitmap.getWidth()) {
            int width = 1000 * bitmap.getWidth() / bitmap.getHeight();
            b = Bitmap.createScaledBitmap( bitmap, width, 1000, false);
        } else if (bitmap.getWidth() > 1000 && bitmap.getWidth() >= bitmap.getHeight()){
            int height = 1000 * bitmap.getHeight() / bitmap.getWidth();
            b = Bitmap.createScaledBitmap( bitmap, 1000 , height, false);
        }
        final String path = FileUtils.getFlowerSrcDir() + File.separator + UUID.randomUUID() + "_discern.jpg";
        // The path-based postFlower is called only after a successful write, with a new random
        // file name.
        ImageTools.saveBitmap( b, new File(path), Bitmap.CompressFormat.JPEG, 100, new ImageTools.OnSaveListener() {
            @Override
            public void onSave(boolean isSuccess) {
                if (isSuccess) {
                    postFlower(path, classifyLogId);
                }
            }
        });
    }

    @Override
    public void startCrop(Uri uri) {
        // Asks an external crop activity for a 1:1 crop of FIX_SIDE pixels per side. The crop is
        // written to photoCropUri instead of being returned in the intent, and request code 3
        // brings it back to result.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        int side = FIX_SIDE;
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", side);
        intent.putExtra("outputY", side);
        // result reads this same URI for request code 3, which holds while saveId stays unchanged
        // in between.
        intent.putExtra("output", photoCropUri());
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        mDiscernView.showCropUI(intent, 3);
    }

    /**
     * If a MediaStore row's DATA column matches the path, that row's URI is returned. Otherwise an
     * existing file gets a newly inserted row, and a missing file yields null.
     */
    public Uri getImageContentUri(File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = MainApplication.getInstance().getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            return Uri.withAppendedPath(Uri.parse("content://media/external/images/media"), "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return MainApplication.getInstance().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    @Override
    public void result(int requestCode, int resultCode, Intent data) {
        // Cancelled requests are dropped before the request code is checked.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            //相册
            case 2:
                // The chosen file path arrives in the "path" extra and is turned into a content
                // URI for the crop intent.
                final String path = data.getStringExtra("path");
                startCrop(getImageContentUri(new File(path)));
                break;
            //裁剪完成
            case 3:
                // The view gets the crop path at once, with no source path, before decoding
                // starts.
                mDiscernView.setShareCropImageUrl(photoCropUri().getPath(), null);
                new AsyncTask<String, Integer, Bitmap>() {
                    @Override
                    protected Bitmap doInBackground(final String... params) {
                        // The path given to executeOnExecutor arrives as params[0]. decodeFile
                        // yields null for an unreadable file, and that null is passed on to the
                        // view.
                        return BitmapFactory.decodeFile(params[0]);
                    }

                    @Override
                    protected void onPostExecute(final Bitmap bitmap) {
                        mDiscernView.showFrameView(photoCropUri().getPath());
                        mDiscernView.setTensorflowBitmap(bitmap);
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, photoCropUri().getPath());
                break;
            default:
                break;
        }
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle in) {
        // Restores the crop name so that a crop result arriving after recreation reads the same
        // file.
        saveId = in.getString("saveId");
    }

    @Override
    public void onSaveInstanceState(Bundle out) {
        out.putString("saveId", saveId);
    }

    private Uri photoCropUri() {
        // isEmpty covers both null and "", and the new ID is stored so that later calls name the
        // same file.
        if (TextUtils.isEmpty(saveId)) {
            saveId = UUID.randomUUID().toString();
        }
        // Same base name that saveBitmap passes to FileUtils.saveFile for the same ID.
        File cropFile = new File(FileUtils.getFlowerCropDir(), saveId + "_crop");
        return Uri.fromFile(cropFile);
    }
}
