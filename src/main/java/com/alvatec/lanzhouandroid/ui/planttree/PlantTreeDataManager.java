/*
 * Loads the plant-classification tree from the planttree.json asset once, keeps it in static
 * memory, and holds one shared breadcrumb list per level that the screens pass between each other.
 * getInstance hands out a lazily created singleton; getPlanttreeDatas parses on first use and
 * again whenever the cached tree is empty. parse turns nested JSON objects into beans with child
 * lists and plain values into leaf beans. One screen's setter fills a title list and the next
 * screen's getter reads it, and the clear methods cascade so clearing a level also clears every
 * deeper one.
 */
package com.alvatec.lanzhouandroid.ui.planttree;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import common.utils.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PlantTreeDataManager {

    private static PlantTreeDataManager mPlantTreeDataManager;

    /**
     * Parsed tree roots: null before the first parse, an empty list when the asset could not be
     * read or parsed.
     */
    private static List<PlantClassificationBean> mPlantDatas;

    private static final String TAG = PlantTreeDataManager.class.getSimpleName();

    private static final Object syncObject = new Object();
    private static final Object getDataSyncObject = new Object();

    //保存节点名称，单例模式下，也是全局共享的
    public static List<PlantClassificationBean> mMenTitleDatas = new ArrayList<>();
    public static List<PlantClassificationBean> mGangTitleDatas = new ArrayList<>();
    public static List<PlantClassificationBean> mMuTitleDatas = new ArrayList<>();
    public static List<PlantClassificationBean> mKeTitleDatas = new ArrayList<>();
    public static List<PlantClassificationBean> mShuTitleDatas = new ArrayList<>();
    public static List<PlantClassificationBean> mZhongTitleDatas = new ArrayList<>();

    private PlantTreeDataManager() {

    }

    /**
     * Creates the single instance under syncObject the first time, so all callers share one
     * object.
     */
    public static PlantTreeDataManager getInstance() {
        if (mPlantTreeDataManager == null) {
            synchronized (syncObject) {
                if (mPlantTreeDataManager == null) {
                    mPlantTreeDataManager = new PlantTreeDataManager();
                }
                return mPlantTreeDataManager;
            }
        }
        return mPlantTreeDataManager;
    }

    public List<PlantClassificationBean> getPlanttreeDatas(Context context) {
        // An empty list counts as not loaded, so a failed parse is retried on the next call
        // instead of being kept.
        if (mPlantDatas == null || mPlantDatas.size() == 0) {
            synchronized (getDataSyncObject) {
                if (mPlantDatas == null || mPlantDatas.size() == 0) {
                    parsePlantDatas(context);
                }
                return mPlantDatas;
            }
        }
        return mPlantDatas;
    }

    private void parsePlantDatas(Context context) {
        mPlantDatas = new ArrayList<>();
        InputStreamReader isr = null;
        try {
            // The asset is read as UTF-8 and its lines joined without newlines; JSON treats line
            // breaks outside strings as whitespace, so parsing is unaffected.
            isr = new InputStreamReader(context.getAssets().open("planttree.json"), "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            String line;
            StringBuilder builder = new StringBuilder();
            while ((line = br.readLine()) != null) {
                builder.append(line);
            }
            isr.close();
            JsonParser jsonParser = new JsonParser();
            // The top level must be a JSON object; anything else throws here and leaves
            // mPlantDatas empty.
            JsonObject jsonArray = jsonParser.parse(builder.toString()).getAsJsonObject();
            mPlantDatas = parse(jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG, "e = " + e.toString());
        } finally {
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Recursive: an entry whose value is an object becomes a bean named by its key, with its
     * parsed children as the list; any other value makes getAsJsonObject throw, and the entry
     * becomes a leaf with the key as id and the value as name. For {"A": {"1": "x"}} the result is
     * one bean A whose list holds a leaf with id 1 and name x. A leaf value that getAsString
     * cannot read throws out of the catch and ends the whole parse.
     */
    private List<PlantClassificationBean> parse(JsonObject object) {

        List<PlantClassificationBean> data = new ArrayList<>();
        for (Map.Entry<String, JsonElement> item : object.entrySet()) {
            PlantClassificationBean bean = new PlantClassificationBean();
            try {
                JsonObject itemObject = object.getAsJsonObject(item.getKey());
                bean.setName(item.getKey());
                bean.setList(parse(itemObject));
            } catch (Exception e1) {
                bean.setId(item.getKey());
                bean.setName(item.getValue().getAsString());
            }
            data.add(bean);
        }
        return data;
    }

    /**
     * Returns the first root bean whose name equals name, or null; it parses only when mPlantDatas
     * is null, so an empty tree is searched as it is.
     */
    public PlantClassificationBean getMenData(String name, Context context) {

        if (mPlantDatas == null) {
            parsePlantDatas(context);
        }
        for (PlantClassificationBean bean : mPlantDatas) {
            if (bean.getName().equals(name)) {
                return bean;
            }
        }
        return null;
    }

    public static List<PlantClassificationBean> getMenTitleDatas() {
        return mMenTitleDatas;
    }

    /**
     * Copies into the existing list rather than replacing it, so lists returned earlier by the
     * getter see the new breadcrumbs; the argument must not be that same list, since clear would
     * empty it before addAll. The other setters except setZhongTitleDatas work the same way.
     */
    public static void setMenTitleDatas(List<PlantClassificationBean> mMenTitleDatas) {
        PlantTreeDataManager.mMenTitleDatas.clear();
        PlantTreeDataManager.mMenTitleDatas.addAll(mMenTitleDatas);
    }

    public static List<PlantClassificationBean> getGangTitleDatas() {
        return mGangTitleDatas;
    }

    public static void setGangTitleDatas(List<PlantClassificationBean> mGangTitleDatas) {
        PlantTreeDataManager.mGangTitleDatas.clear();
        PlantTreeDataManager.mGangTitleDatas.addAll(mGangTitleDatas);
    }

    public static List<PlantClassificationBean> getMuTitleDatas() {
        return mMuTitleDatas;
    }

    public static void setMuTitleDatas(List<PlantClassificationBean> mMuTitleDatas) {
        PlantTreeDataManager.mMuTitleDatas.clear();
        PlantTreeDataManager.mMuTitleDatas.addAll(mMuTitleDatas);
    }

    public static List<PlantClassificationBean> getKeTitleDatas() {
        return mKeTitleDatas;
    }

    public static void setKeTitleDatas(List<PlantClassificationBean> mKeTitleDatas) {
        PlantTreeDataManager.mKeTitleDatas.clear();
        PlantTreeDataManager.mKeTitleDatas.addAll(mKeTitleDatas);
    }

    public static List<PlantClassificationBean> getShuTitleDatas() {
        return mShuTitleDatas;
    }

    public static void setShuTitleDatas(List<PlantClassificationBean> mShuTitleDatas) {
        PlantTreeDataManager.mShuTitleDatas.clear();
        PlantTreeDataManager.mShuTitleDatas.addAll(mShuTitleDatas);
    }

    public static List<PlantClassificationBean> getZhongTitleDatas() {
        return mZhongTitleDatas;
    }

    /**
     * Unlike the other setters this swaps in the caller's list, so a list returned earlier by
     * getZhongTitleDatas no longer follows this field, and later changes to the argument show up
     * here.
     */
    public static void setZhongTitleDatas(List<PlantClassificationBean> mZhongTitleDatas) {
        PlantTreeDataManager.mZhongTitleDatas = mZhongTitleDatas;
    }

    /**
     * Each clear method empties its own list and calls the next deeper one, so this one empties
     * all six lists, while clearShuAndChildTitles empties only mShuTitleDatas and
     * mZhongTitleDatas.
     */
    public static void clearMenAndChildTitles() {
        mMenTitleDatas.clear();
        clearGangAndChildTitles();
    }

    public static void clearGangAndChildTitles() {
        mGangTitleDatas.clear();
        clearMuAndChildTitles();
    }

    public static void clearMuAndChildTitles() {
        mMuTitleDatas.clear();
        clearKeAndChildTitles();
    }

    public static void clearKeAndChildTitles() {
        mKeTitleDatas.clear();
        clearShuAndChildTitles();
    }

    public static void clearShuAndChildTitles() {
        mShuTitleDatas.clear();
        clearZhongAndChildTitles();
    }

    public static void clearZhongAndChildTitles() {
        mZhongTitleDatas.clear();
    }

}
