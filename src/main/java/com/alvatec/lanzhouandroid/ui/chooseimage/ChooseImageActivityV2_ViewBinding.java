/*
 * Binds the views of ChooseImageActivityV2's layout to the activity's fields and wires three of
 * them to its click handlers. The constructor looks each view up by id under the given source
 * view. It fails with the quoted field description if a required view is missing or has the wrong
 * type. The three clickable views are also kept here so that unbind can remove their listeners
 * after it has nulled the activity's fields. unbind may run only once, because a second call finds
 * target already null and throws.
 */
package com.alvatec.lanzhouandroid.ui.chooseimage;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;

public class ChooseImageActivityV2_ViewBinding implements Unbinder {
    private ChooseImageActivityV2 target;

    /**
     * These references exist only so that unbind can detach the click listeners once the
     * activity's own fields have been cleared.
     */
    private View chooseClossView;
    private View folderTvView;
    private View previewTvView;

    @UiThread
    public ChooseImageActivityV2_ViewBinding(ChooseImageActivityV2 target) {
        // The window's decor view is the search root, so the activity must already have set its
        // content view, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseImageActivityV2_ViewBinding(final ChooseImageActivityV2 target, View source) {
        this.target = target;

        View view;
        // findRequiredView is followed by castView instead of findRequiredViewAsType because the
        // untyped view is also needed here to attach the listener.
        view = Utils.findRequiredView(source, R.id.choose_closs, "field 'chooseCloss' and method 'onViewClicked'");
        target.chooseCloss = Utils.castView(view, R.id.choose_closs, "field 'chooseCloss'", ImageView.class);
        chooseClossView = view;
        // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap normally
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.chooseImageFolderRl = Utils.findRequiredViewAsType(source, R.id.chooseImage_folder_rl, "field 'chooseImageFolderRl'", RelativeLayout.class);
        target.mGridView = Utils.findRequiredViewAsType(source, R.id.chooseImage_gv, "field 'mGridView'", GridView.class);
        target.mChooseImageBackTv = Utils.findRequiredViewAsType(source, R.id.chooseImage_back_tv, "field 'mChooseImageBackTv'", TextView.class);
        target.mChooseImageFolderLv = Utils.findRequiredViewAsType(source, R.id.chooseImage_folder_lv, "field 'mChooseImageFolderLv'", ListView.class);

        view = Utils.findRequiredView(source, R.id.chooseImage_folder_tv, "field 'mChooseImageFolderTv' and method 'clickFolder'");
        target.mChooseImageFolderTv = Utils.castView(view, R.id.chooseImage_folder_tv, "field 'mChooseImageFolderTv'", TextView.class);
        folderTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickFolder();
            }
        });

        view = Utils.findRequiredView(source, R.id.chooseImage_preview_tv, "field 'mChooseImagePreviewTv' and method 'clickPreview'");
        target.mChooseImagePreviewTv = Utils.castView(view, R.id.chooseImage_preview_tv, "field 'mChooseImagePreviewTv'", TextView.class);
        previewTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPreview();
            }
        });
        // This one is bound as a plain View, with no cast and no listener.
        target.mChooseImageFolderBackView = Utils.findRequiredView(source, R.id.chooseImage_folder_backView, "field 'mChooseImageFolderBackView'");
    }

    @CallSuper
    @Override
    public void unbind() {
        ChooseImageActivityV2 target = this.target;
        // Clearing target before anything else makes a repeated unbind throw rather than null the
        // fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chooseCloss = null;
        target.chooseImageFolderRl = null;
        target.mGridView = null;
        target.mChooseImageBackTv = null;
        target.mChooseImageFolderLv = null;
        target.mChooseImageFolderTv = null;
        target.mChooseImagePreviewTv = null;
        target.mChooseImageFolderBackView = null;

        // Detaching the listeners stops the views from holding the anonymous classes, which still
        // reference the activity.
        chooseClossView.setOnClickListener(null);
        chooseClossView = null;
        folderTvView.setOnClickListener(null);
        folderTvView = null;
        previewTvView.setOnClickListener(null);
        previewTvView = null;
    }
}
