/*
 * Lets the user pick local JPEG or PNG images from a grid, with a folder list that slides up over
 * the grid to filter it by parent directory. onCreate reads the mode and cap from the intent,
 * wires up the grid, animations and folder list, and then loads images. Loading either opens the
 * permission screen or runs a background MediaStore query, whose result fills mImagePathList;
 * sortedImages then rebuilds mImageFolderList. In single mode a tap returns one path and finishes.
 * In multiple mode, check marks edit mImagePathSelectedList and ShowPhotosActivity hands edits
 * back through PhotoCache. Both adapters read the activity's lists directly, so each change to
 * them needs notifyDataSetChanged.
 */
package com.alvatec.lanzhouandroid.ui.chooseimage;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.data.ImageFolder;
import com.alvatec.lanzhouandroid.data.photo.PhotoCache;
import com.alvatec.lanzhouandroid.data.photo.PhotoSelectBean;
import com.alvatec.lanzhouandroid.ui.PermissionsActivity;
import com.alvatec.lanzhouandroid.ui.showphoto.ShowPhotosActivity;
import com.alvatec.lanzhouandroid.widget.StatusBarUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import common.tool.PermissionsTools;
import common.tool.StorageTools;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChooseImageActivityV2 extends AppCompatActivity {


    /**
     * Closes the picker without calling setResult, so the caller receives no selected path.
     */
    @OnClick(R.id.choose_closs)
    public void onViewClicked() {
        finish();
    }

    /**
     * Travels in the intent as its index under MODE. onCreate maps SINGLE's index to SINGLE and
     * every other value to MULTIPLE; a missing extra reads as SINGLE.
     */
    public enum MODE_TYPE {
        SINGLE(12),
        MULTIPLE(13);

        private int index;

        MODE_TYPE(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    /**
     * The class name prefixes the extra keys below so they carry this activity's namespace.
     */
    private static final String TAG = ChooseImageActivityV2.class.getName();

    private static final String SAVE_STATE_FOLDERS = TAG + ".folders";
    private static final String SAVE_STATE_IMAGE_PATHS_SELECTED = TAG + ".imagePathsSelected";
    /**
     * 跳入权限页的requestCode
     */
    private static final int REQUEST_CODE_PERMISSION_ACTIVITY = 0;

    /**
     * 返回选中的图片结果集的key
     */
    public static final String SELECTED_IMAGE = "path";

    /**
     * MODE holds a MODE_TYPE index (int); MAX_SELECTED_NUM holds the int selection cap read in
     * onCreate.
     */
    public static final String MODE = TAG + ".MODE";
    public static final String MAX_SELECTED_NUM = TAG + ".MAX_SELECTED_NUM";

    @BindView(R.id.chooseImage_back_tv)
    TextView mChooseImageBackTv;
    @BindView(R.id.chooseImage_gv)
    GridView     mGridView;
    //已经选中日图片列表
    private ArrayList<String> mImagePathSelectedList;//路径
    /**
     * Entry 0 is the all-images folder; the rest come one per parent directory name, in the order
     * first seen while walking the newest-first path list.
     */
    private ArrayList<ImageFolder> mImageFolderList;//文件夹列表
    /**
     * Paths the grid shows right now: either all images or one folder's paths, copied in so
     * clearing it never empties a folder's own list.
     */
    private ArrayList<String> mImagePathList;
    private ChooseImageAdapter mChooseImageAdapter;
    private ChooseImageFolderAdapter mChooseImageFolderAdapter;
    /**
     * Cell edge in pixels, computed lazily from the grid width in getView and then reused for
     * every cell.
     */
    private int singleWidth = 0;
    /**
     * Column count and spacing feed both the GridView setup and the singleWidth formula, so they
     * must change together.
     */
    private int comCount = 3;
    private int distance = 7;
    /**
     * Kept so the image query can be cancelled on back press or destroy.
     */
    private AsyncTask mAsyncTask;
    private Unbinder mUnbinder;
    @BindView(R.id.chooseImage_folder_rl)
    RelativeLayout    chooseImageFolderRl;
    @BindView(R.id.chooseImage_folder_tv)
    TextView          mChooseImageFolderTv;
    @BindView(R.id.chooseImage_folder_backView)
    View              mChooseImageFolderBackView;
    @BindView(R.id.chooseImage_preview_tv)
    TextView          mChooseImagePreviewTv;
    @BindView(R.id.chooseImage_folder_lv)
    ListView          mChooseImageFolderLv;
    @BindView(R.id.choose_closs)
    ImageView         chooseCloss;

    private TranslateAnimation mFolderHideAnim;
    private TranslateAnimation mFolderShowAnim;
    /**
     * Default cap of 9, overridden by MAX_SELECTED_NUM when the extra is present.
     */
    private int                maxSelectedNumber = 9;
    private MODE_TYPE          mCurrentMode      = MODE_TYPE.MULTIPLE;//默认多选模式

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_image_v2);
        mUnbinder = ButterKnife.bind(this);
        setStatusBar();
        if (getIntent() != null) {
            if (getIntent().getIntExtra(MODE, MODE_TYPE.SINGLE.getIndex()) == MODE_TYPE.SINGLE.getIndex()) {
                mCurrentMode = MODE_TYPE.SINGLE;
            } else
                mCurrentMode = MODE_TYPE.MULTIPLE;
            maxSelectedNumber = getIntent().getIntExtra(MAX_SELECTED_NUM, maxSelectedNumber);
        }
        mImagePathList = new ArrayList<>();
        mImageFolderList = new ArrayList<>();
        mImagePathSelectedList = new ArrayList<>();
        // The adapters and the folder label must exist before loading starts. initFolder sets the
        // label to all_images, which is also the name of folder entry 0, so folder matching by
        // label text picks that entry first. updateSelectedUI runs last to set the initial preview
        // button state.
        initFolderImages();
        initAnim();
        initFolder();
        loadLocalImages();
        updateSelectedUI();
    }

    private void setStatusBar(){
        StatusBarUtil.setRootViewFitsSystemWindows(this,true);
        StatusBarUtil.setTranslucentStatus(this);
        // If switching to dark status bar icons fails, a translucent black bar color is used
        // instead so light icons stay readable.
        if(!StatusBarUtil.setStatusBarDarkTheme(this,true)){
            StatusBarUtil.setStatusBarColor(this,0x55000000);
        }
    }


    private void initFolderImages() {
        mChooseImageAdapter = new ChooseImageAdapter();
        mGridView.setNumColumns(comCount);
        mGridView.setAdapter(mChooseImageAdapter);
        mGridView.setVerticalSpacing(distance);
        mGridView.setHorizontalSpacing(distance);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mCurrentMode == MODE_TYPE.SINGLE) {//单选
                    setResult(Activity.RESULT_OK, getIntent().putExtra(SELECTED_IMAGE, mImagePathList.get(position)));
                    finish();
                } else {
                    // Multiple mode passes the whole grid list, the tapped position, the current
                    // selection and the cap; the edited selection returns in onActivityResult
                    // under ShowPhotosActivity.REQUEST_CODE_SELECT.
                    ShowPhotosActivity.startShowPhotosForSelect(ChooseImageActivityV2.this, mImagePathList, position, mImagePathSelectedList, maxSelectedNumber);
                }
            }
        });
    }

    private void initAnim() {
        // Show slides the list up from one own-height below its place to its place; hide does the
        // reverse. Both take 276 ms.
        mFolderShowAnim = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        mFolderShowAnim.setDuration(276);
        mFolderHideAnim = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        mFolderHideAnim.setDuration(276);

        // The list becomes visible when the show animation starts so it is seen sliding in, and
        // the dimming back view appears only once it has settled.
        mFolderShowAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (mChooseImageFolderLv != null) {
                    mChooseImageFolderLv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mChooseImageFolderBackView != null) {
                    mChooseImageFolderBackView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The back view goes away as soon as hiding starts. The list turns INVISIBLE rather than
        // GONE when the animation ends, and clickFolder reads that state to decide whether to show
        // or hide next.
        mFolderHideAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (mChooseImageFolderBackView != null) {
                    mChooseImageFolderBackView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mChooseImageFolderLv != null) {
                    mChooseImageFolderLv.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void initFolder() {
        mChooseImageFolderAdapter = new ChooseImageFolderAdapter();
        mChooseImageFolderLv.setAdapter(mChooseImageFolderAdapter);
        mChooseImageFolderLv.setDividerHeight(0);
        mChooseImageFolderTv.setText(R.string.all_images);
        mChooseImagePreviewTv.setText(R.string.preview);
        mChooseImageFolderLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageFolder imageFolder = mImageFolderList.get(position);
                String folderName = getCurrentFolder();
                if (TextUtils.isEmpty(folderName) || folderName.equals(imageFolder.getDir())) {
                    
                } else {
                    mChooseImageFolderTv.setText(imageFolder.getDir());
                    if (mChooseImageFolderAdapter != null) mChooseImageFolderAdapter.notifyDataSetChanged();
                    mImagePathList.clear();
                    mImagePathList.addAll(imageFolder.getFilePathList());
                    if (mChooseImageAdapter != null) mChooseImageAdapter.notifyDataSetChanged();
                }
                hideFoldersAnim();
            }
        });
    }

    /**
     * The label text is the only record of which folder is selected; null is returned only after
     * the label view has been unbound.
     */
    private String getCurrentFolder() {
        if (mChooseImageFolderTv != null) return mChooseImageFolderTv.getText().toString();
        return null;
    }

    /**
     * Looks up the current folder's path list by name, falling back to the all-images name when
     * there is no label; returns null when no folder has that name.
     */
    private List<String> getCurrentFolderImages() {
        String folderName = getCurrentFolder();
        if (folderName == null) {
            folderName = getString(R.string.all_images);
        }
        for (ImageFolder mImageFolder : mImageFolderList) {
            if (folderName.equals(mImageFolder.getDir())) return mImageFolder.getFilePathList();
        }
        return null;
    }

    /**
     * The loading text stays on screen until onPostExecute replaces it. Without external storage
     * the load stops here. Without read permission, loading resumes or the activity finishes in
     * onActivityResult.
     */
    private void loadLocalImages() {
        mChooseImageBackTv.setText(R.string.loading);
        if (!StorageTools.haveExternalStorage()) {
            mChooseImageBackTv.setText(R.string.choose_image_back_noExternalStorage);
            return;
        }
        if (PermissionsTools.lacksPermission(ChooseImageActivityV2.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            PermissionsActivity.startActivityForResult(ChooseImageActivityV2.this, REQUEST_CODE_PERMISSION_ACTIVITY, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
        } else {
            executeMyAsyncTask();
        }

    }

    /**
     * Runs on THREAD_POOL_EXECUTOR so the query does not wait behind other AsyncTasks on the
     * default serial executor.
     */
    private void executeMyAsyncTask() {
        mAsyncTask = new AsyncTask<Void, Void, List<String>>() {
            @Override
            protected List<String> doInBackground(Void... params) {
                Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver cr = ChooseImageActivityV2.this.getContentResolver();
                if (cr == null) return null;
                // Selects image/jpeg or image/png rows larger than 5000 bytes, newest DATE_ADDED
                // first, which makes both the grid and each folder newest-first.
                Cursor cursor = cr.query(imageUri, null, "(" + MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?)" + " and " + MediaStore.Images.Media.SIZE + ">?", new String[]{"image/jpeg", "image/png", "5000"}, MediaStore.Images.Media.DATE_ADDED + " desc");
                List<String> imagePaths = new ArrayList<>();
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        // Rows with an empty DATA path, or whose file no longer exists on disk,
                        // are dropped. A null cursor yields an empty list rather than null.
                        if (!TextUtils.isEmpty(imagePath)) {
                            File file = new File(imagePath);
                            if (file.exists()) {
                                imagePaths.add(imagePath);
                            }
                        }
                    }
                    cursor.close();
                }
                return imagePaths;
            }

            @Override
            protected void onPostExecute(List<String> imagePaths) {
                super.onPostExecute(imagePaths);
                // Null comes only from a missing ContentResolver and leaves the loading text and
                // lists untouched.
                if (imagePaths == null) {
                    return;
                }

                // An empty result shows the no-image text but does not clear mImagePathList or
                // rebuild the folders.
                if (imagePaths.size() > 0) {
                    mImagePathList.clear();
                    mImagePathList.addAll(imagePaths);
                    sortedImages(mImagePathList);
                    mChooseImageBackTv.setText("");
                } else {
                    mChooseImageBackTv.setText(R.string.choose_image_back_noImage);
                }
                if (mChooseImageAdapter != null) {
                    mChooseImageAdapter.notifyDataSetChanged();
                }

                if (mChooseImageFolderAdapter != null) {
                    mChooseImageFolderAdapter.notifyDataSetChanged();
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Rebuilds mImageFolderList from scratch. Entry 0 gets its own copy of all the paths, and each
     * path is then appended to the folder named by getDir. Example: [/s/DCIM/Camera/a.jpg,
     * /s/Pictures/b.png, /s/DCIM/Camera/c.jpg] gives [all images (a,b,c), Camera (a,c), Pictures
     * (b)]. Folders are keyed by the last directory name only, so /x/Camera and /y/Camera share
     * one entry.
     */
    private void sortedImages(List<String> imagePaths) {
        mImageFolderList.clear();

        ImageFolder allImageFolder = new ImageFolder();
        allImageFolder.setDir(getString(R.string.all_images));
        List<String> fPathList = new ArrayList<>();
        fPathList.addAll(imagePaths);
        allImageFolder.setFilePathList(fPathList);
        mImageFolderList.add(0, allImageFolder);
        for (String imagePath : imagePaths) {
            String folderName = getDir(imagePath);
            ImageFolder imageFolder = getImageFolder(folderName);
            if (imageFolder == null) {
                imageFolder = new ImageFolder();
                imageFolder.setDir(folderName);
                List<String> filePathList = new ArrayList<>();
                filePathList.add(imagePath);
                imageFolder.setFilePathList(filePathList);
                mImageFolderList.add(imageFolder);
            } else {
                List<String> filePathList = imageFolder.getFilePathList();
                if (filePathList != null) {
                    filePathList.add(imagePath);
                } else {
                    filePathList = new ArrayList<>();
                    filePathList.add(imagePath);
                    imageFolder.setFilePathList(filePathList);
                }
            }
        }
    }

    /**
     * Returns the parent directory's last name segment, or the "other" string for a path with no
     * parent, such as a bare file name.
     */
    @NonNull
    private String getDir(String imagePath) {
        File imageFile = new File(imagePath);
        File parentFile = imageFile.getParentFile();
        return parentFile == null ? getString(R.string.other) : parentFile.getName();
    }

    /**
     * Linear search by name over every folder, entry 0 included.
     */
    private ImageFolder getImageFolder(String folderName) {
        for (ImageFolder imageFolder : mImageFolderList) {
            if (folderName.equals(imageFolder.getDir())) return imageFolder;
        }
        return null;
    }

    /**
     * Grid adapter over mImagePathList. Cells are recycled, so every visual state (size, color
     * filter, check icon) is reset on each getView call.
     */
    private class ChooseImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mImagePathList.size();
        }

        @Override
        public Object getItem(int position) {
            return mImagePathList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final String imagePath = mImagePathList.get(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(ChooseImageActivityV2.this).inflate(R.layout.item_choose_image, parent, false);
            }
            ViewGroup.LayoutParams lm = convertView.getLayoutParams();
            // Example: a 1080 px grid with 3 columns and 7 px spacing gives (1080 - 2*7) / 3 = 355
            // px. If the grid has no width yet, the result is not positive and is recomputed on
            // the next call.
            if (singleWidth <= 0) {
                singleWidth = (mGridView.getWidth() - (comCount - 1) * distance) / comCount;
            }
            lm.width = singleWidth;
            lm.height = singleWidth;
            final ImageView imageView= (ImageView) convertView.findViewById(R.id.choose_image_iv);
            // Every cell starts with the pressed-color tint. Selected cells switch to a gray
            // multiply filter below, which overrides this tint on recycled views.
            imageView.setColorFilter(getResources().getColor(R.color.image_pressed_color), PorterDuff.Mode.MULTIPLY);
            ImageView imageSelected = (ImageView) convertView.findViewById(R.id.choose_image_cb);
            // Single mode never shows check marks, because a tap returns the path at once.
            if (mCurrentMode == MODE_TYPE.SINGLE) {
                imageSelected.setVisibility(View.GONE);
            } else {
                imageSelected.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Adding is silently ignored once the cap is reached. Removing always
                        // works. Either change refreshes the preview button and redraws the grid
                        // so the tints match the selection.
                        if (!mImagePathSelectedList.contains(imagePath)) {
                            if (mImagePathSelectedList.size() < maxSelectedNumber) {
                                mImagePathSelectedList.add(imagePath);
                                updateSelectedUI();
                                notifyDataSetChanged();
                            }
                        } else {
                            mImagePathSelectedList.remove(imagePath);
                            updateSelectedUI();
                            notifyDataSetChanged();
                        }
                    }
                });
                if (mImagePathSelectedList.contains(imagePath)) {
                    imageView.setColorFilter(Color.GRAY,PorterDuff.Mode.MULTIPLY);
                    imageSelected.setImageResource(R.drawable.ic_checked);
                } else {
                    imageSelected.setImageResource(R.drawable.ic_unchecked);
                }
            }
            ImageLoader.getInstance().displayImage("file://" + imagePath,imageView);
            return convertView;
        }
    }

    /**
     * Folder list adapter over mImageFolderList; position 0 is the all-images entry.
     */
    private class ChooseImageFolderAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mImageFolderList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageFolder imageFolder = mImageFolderList.get(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_image_folder, parent, false);
            }
            ImageView imageView= (ImageView) convertView.findViewById(R.id.choose_image_folder_firstPhoto_iv);
            TextView folderNameTv = (TextView) convertView.findViewById(R.id.choose_image_folder_name_tv);
            TextView folderCountTv = (TextView) convertView.findViewById(R.id.choose_image_folder_count_tv);
            ImageView folderSelect = (ImageView) convertView.findViewById(R.id.choose_image_folder_selected_iv);
            // The first path serves as the folder's cover, which relies on every folder holding at
            // least one path; sortedImages never creates a folder with an empty list.
            ImageLoader.getInstance().displayImage("file://" + imageFolder.getFilePathList().get(0),imageView);
            folderNameTv.setText(imageFolder.getDir());
            // The count is hidden on the all-images row and shown on every directory row.
            folderCountTv.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            folderCountTv.setText(imageFolder.getFilePathList().size() + "");
            // The check mark is hidden first and then shown only on the folder whose name matches
            // the label, so recycled rows don't keep a stale mark.
            folderSelect.setVisibility(View.GONE);
            if (mChooseImageFolderTv != null) {
                String folderName = mChooseImageFolderTv.getText().toString();
                if (!TextUtils.isEmpty(folderName) && folderName.equals(imageFolder.getDir()))
                    folderSelect.setVisibility(View.VISIBLE);
            }
            return convertView;
        }
    }

    /**
     * Single mode always shows a disabled preview button at half opacity. Multiple mode enables it
     * only for 1 to maxSelectedNumber selections and appends the formatted count to its text.
     */
    private void updateSelectedUI() {
        if (mCurrentMode == MODE_TYPE.SINGLE) {
            mChooseImagePreviewTv.setText(getString(R.string.preview));
            mChooseImagePreviewTv.setClickable(false);
            mChooseImagePreviewTv.setAlpha(0.5f);
        } else {
            if (mImagePathSelectedList.size() > 0 && mImagePathSelectedList.size() <= maxSelectedNumber) {
                String strSelectScheduleText = getString(R.string.finish_schedule, mImagePathSelectedList.size(), maxSelectedNumber);
                String sss = getString(R.string.format_preview,mImagePathSelectedList.size());
                mChooseImagePreviewTv.setText(getString(R.string.preview)+sss);
                mChooseImagePreviewTv.setClickable(true);
                mChooseImagePreviewTv.setAlpha(1.0f);
            } else {
                mChooseImagePreviewTv.setText(getString(R.string.preview));
                mChooseImagePreviewTv.setClickable(false);
                mChooseImagePreviewTv.setAlpha(0.5f);
            }
        }
    }


    @OnClick({R.id.chooseImage_folder_rl})
    void clickFolder() {
        // After the hide animation the list is INVISIBLE, so any state other than VISIBLE opens
        // it.
        if (mChooseImageFolderLv.getVisibility() == View.VISIBLE) {
            hideFoldersAnim();
        } else {
            showFoldersAnim();
        }
    }

    private void showFoldersAnim() {
        // Clearing first drops an animation still running from a quick second tap before the
        // opposite one starts.
        mChooseImageFolderLv.clearAnimation();
        mChooseImageFolderLv.startAnimation(mFolderShowAnim);
    }

    private void hideFoldersAnim() {
        mChooseImageFolderLv.clearAnimation();
        mChooseImageFolderLv.startAnimation(mFolderHideAnim);
    }


    @OnClick(R.id.chooseImage_preview_tv)
    void clickPreview() {
        // Opens ShowPhotosActivity with only the selected paths, starting at the first, and with
        // the current count as the cap.
        ShowPhotosActivity.startShowPhotosForSelect(this, mImagePathSelectedList, 0, mImagePathSelectedList, mImagePathSelectedList.size());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // cancel(true) stops onPostExecute from running against an activity that is going away.
        if (mAsyncTask != null && mAsyncTask.getStatus() != AsyncTask.Status.FINISHED) {
            mAsyncTask.cancel(true);
        }
        finish();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results are ignored, so a cancelled permission screen leaves the loading text in
        // place.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_PERMISSION_ACTIVITY) {
                // The permission screen reports its outcome through this boolean extra: granted
                // starts the query, denied closes the picker.
                boolean isPermissionGranted = data.getBooleanExtra("cn.com.dorrenex.floweridentification.permission_granted", false);
                if (isPermissionGranted) {
                    executeMyAsyncTask();
                } else {
                    finish();
                }
            } else if (requestCode == ShowPhotosActivity.REQUEST_CODE_SELECT) {
                // These results are read from PhotoCache, not from the returned intent.
                PhotoSelectBean mData = PhotoCache.getPhotoSelectBean();
                //返回回来的已经选中得图片集合
                List<String> backImagePathSelectedList = mData.getSelectedImagePaths();//重新选择得，替换掉mImagePathSelectedList
                List<String> backImagePathList = mData.getImagePaths();
                // A null selection from PhotoCache leaves the selection, grid and folders
                // unchanged.
                if(backImagePathSelectedList==null){
                    return;
                }

                mImagePathSelectedList.clear();
                for (String str : backImagePathSelectedList) {
                    mImagePathSelectedList.add(str);
                }

                // Returned paths missing from the grid are appended to it. Folders are then
                // rebuilt from the all-images list, with the returned paths added to it.
                List<String> allImagePathList = new ArrayList<>(mImageFolderList.isEmpty() ? mImagePathList : mImageFolderList.get(0).getFilePathList());
                // Example: the grid shows Camera [a,c], entry 0 holds [a,b,c], and [a,c,d] comes
                // back. The grid becomes [a,c,d] and the all-images source becomes [a,b,c,d]. The
                // folder label is not changed.
                for (String str : backImagePathList) {
                    if (!mImagePathList.contains(str)) mImagePathList.add(str);
                    if (!allImagePathList.contains(str)) allImagePathList.add(str);
                }

                // The folders are rebuilt from the merged all-images list, and both adapters and
                // the preview button are then refreshed to match.
                sortedImages(allImagePathList);
                mChooseImageFolderAdapter.notifyDataSetChanged();
                mChooseImageAdapter.notifyDataSetChanged();
                updateSelectedUI();

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding sets the bound view fields to null, and the null checks in the listeners and
        // adapters guard against that.
        if (mUnbinder != null) mUnbinder.unbind();
        if (mAsyncTask != null && mAsyncTask.getStatus() != AsyncTask.Status.FINISHED) {
            mAsyncTask.cancel(true);
        }
    }

    /**
     * Only MODE is set here, so pickers started this way use the default cap of 9. In single mode
     * the caller reads the path from the result intent under SELECTED_IMAGE.
     */
    public static void launchForResult(Activity act, int requestCode, MODE_TYPE mode) {
        Intent intent = new Intent(act, ChooseImageActivityV2.class);
        intent.putExtra(MODE, mode.getIndex());
        act.startActivityForResult(intent, requestCode);
    }
}
