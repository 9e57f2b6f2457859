/*
 * Downloads wiki entries page by page when the service is created and mirrors each one into the
 * local LitePal WikipediaLite table. initWiki requests a page and hands every entry to its own
 * MyAsyncTask. It then requests the next page from the response callback until the total count is
 * covered, updating a progress notification along the way. Each task finds the stored row by
 * wikipedia_id, fetches the first small picture into the wiki folder, and inserts or updates the
 * row.
 */
package com.alvatec.lanzhouandroid.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.data.litepal.bean.WikipediaLite;
import com.alvatec.lanzhouandroid.util.FileUtils;
import com.alvatec.lanzhouandroid.util.NetWorkErrorUtils;
import com.alvatec.lanzhouandroid.widget.MyNotificationUtils;

import compat.ListenerCallback;
import compat.http.InvocationError;
import compat.json.Response;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

import zenvavik.bean.litepal.Wikipedia;
import zenvavik.service.Services;

import org.litepal.LitePal;

import retrofit.Call;

public class WikiService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        initWiki(0, 10);

    }

    private void initWiki(final int page, final int size) {
        Call<Response<Wikipedia>> call = Services.wikipediaService.getWikiDta(page, size);
        call.enqueue(new ListenerCallback<Response<Wikipedia>>() {
            @Override
            public void onResponse(Response<Wikipedia> response) {
                Wikipedia payload = response.getPayload();
                List<Wikipedia.ContentBean> list = payload.getContent();
                for(int i=0;i<list.size();i++){
                    Wikipedia.ContentBean wiki=list.get(i);
                    initThread(wiki);
                }
                // Paging continues while the total exceeds the entries covered so far. With 25
                // entries and size 10, page 0 (25>10) and page 1 (25>20) fetch on, and page 2
                // (25>30 is false) shows the completion notification.
                if(payload.getTotalElements()>page*size+size){
                    // The next page is requested as soon as this page's tasks are started, not
                    // after they finish.
                    initWiki(page+1,size);
                    MyNotificationUtils.showNotificationProgressApkDown(WikiService.this,page*0.036);
                }else{
                    MyNotificationUtils.showNotificationProgress(WikiService.this,"下载完成","百科数据下载完成",R.mipmap.ic_launcher,"wiki",100,100);
                }

            }

            @Override
            public void onErrorResponse(InvocationError error) {
                // An error ends the chain: no later page is requested and no completion
                // notification is shown.
                NetWorkErrorUtils.showToastOfNormalError(error);
            }
        });
    }

    private void initThread(Wikipedia.ContentBean wikipedia) {
        // On current Android versions AsyncTask.execute queues tasks on a single serial executor,
        // so entries are stored one after another.
        new MyAsyncTask().execute(wikipedia);

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    private class MyAsyncTask extends AsyncTask<Wikipedia.ContentBean, Integer, Wikipedia.ContentBean> {


        @Override
        protected Wikipedia.ContentBean doInBackground(Wikipedia.ContentBean... data) {
            Wikipedia.ContentBean wikipedia = data[0];
            // The id is matched as a string; a match updates the first row found, and no match
            // inserts a new row.
            List<WikipediaLite> wikiLites = LitePal.where("wikipedia_id = ?", wikipedia.getId() + "").find(WikipediaLite.class);
            if (wikiLites.size() == 0) {
                WikipediaLite wikiLite = new WikipediaLite();

                if (wikipedia.getPictureList() != null && wikipedia.getPictureList().size() != 0) {
                    //如果图片地址非空
                    String imageUrl = wikipedia.getPictureList().get(0).getPictureSmall();
                    Bitmap bitmap = FileUtils.returnBitmap(imageUrl);
                    // A fresh UUID is drawn for every save, so repeated updates of one entry never
                    // reuse a file name.
                    String imgName = UUID.randomUUID().toString();
                    String respond = "";
                    try {
                        respond = FileUtils.saveFile(bitmap, FileUtils.getWikiSrcDir(), imgName + "_wiki.jpg");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // If the save throws or returns an empty path, the new row gets no image path.
                    if (!(respond == null || respond.isEmpty())) {
                        wikiLite.setImagePath(respond);
                    }

                }
                wikiLite.setWiki(wikipedia);
                wikiLite.save();
            } else {
                WikipediaLite wikiLite = wikiLites.get(0);
                if (wikipedia.getPictureList() != null && wikipedia.getPictureList().size() != 0) {
                    //如果图片地址非空
                    String imageUrl = wikipedia.getPictureList().get(0).getPictureSmall();
                    Bitmap bitmap = FileUtils.returnBitmap(imageUrl);
                    String imgName = UUID.randomUUID().toString();
                    String respond = "";
                    try {
                        respond = FileUtils.saveFile(bitmap, FileUtils.getWikiSrcDir(), imgName + "_wiki.jpg");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // For an existing row, a failed or empty save skips setImagePath, so only
                    // setWiki changes the row here.
                    if (!(respond == null || respond.isEmpty())) {
                        wikiLite.setImagePath(respond);
                    }

                }
                wikiLite.setWiki(wikipedia);
                wikiLite.update(wikiLite.getId());
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            Log.i("WikiServiceTAGPAG",""+values[0]);
        }


    }
}
