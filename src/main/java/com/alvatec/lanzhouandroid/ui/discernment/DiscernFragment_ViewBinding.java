/*
 * Binds a DiscernFragment to its inflated layout. The constructor looks up each required view by
 * resource ID and stores it in a fragment field. For the fifteen clickable views it also attaches
 * a debounced listener that forwards to the fragment's one onViewClicked handler. Each of those
 * fifteen views is kept in a private field of this binder so that unbind can later detach its
 * listener. unbind then nulls every fragment field and every kept view. The constructor must run
 * once, on the UI thread, before the fragment reads its view fields, and unbind may run only once
 * per binder.
 */
package com.alvatec.lanzhouandroid.ui.discernment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.widget.InterceptEventRelativeLayout;
import com.alvatec.lanzhouandroid.widget.RoundImageView;
import com.fenmenix.iflowercamera.SimpleCamera;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.angmarch.views.NiceSpinner;

/** @noinspection ALL*/
public class DiscernFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. unbind sets this to null, and that null is how a second
   * unbind call is detected.
   */
  private DiscernFragment target;

  /**
   * Kept only so unbind can remove the click listener set on this view. Each of the other
   * ClickView fields below has the same role for its own view.
   */
  private View discernBottomClossClickView;

  private View discernBottomImageClickView;

  private View discernBottomLayout3ClickView;

  private View discernBottomDiscardClickView;

  private View discernBottomMoreClickView;

  private View discernBottomDetermineClickView;

  private View discernBottomLayout4ClickView;

  private View discernBottomMore3ClickView;

  private View discernBottomMore2ClickView;

  private View discernBottomIdentificationClickView;

  private View discernClossClickView;

  private View fdBackViewClickView;

  private View takePicClickView;

  private View galleryClickView;

  private View discernFlashModeClickView;

  /**
   * source is the root of the fragment's inflated layout. If an ID is missing from it or has the
   * wrong type, Utils throws with a message that includes the quoted description, so the layout
   * and these fields must be changed together.
   */
  @UiThread
  public DiscernFragment_ViewBinding(final DiscernFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType finds and casts in one step. It is used only for views that get no
    // listener, because those need no separate raw reference.
    target.discernBottomLayout = Utils.findRequiredViewAsType(source, R.id.discern_bottom_layout, "field 'discernBottomLayout'", LinearLayout.class);
    // Reused for every clickable view. It holds the raw lookup result while the view is cast into
    // the fragment field, saved for unbind and given its listener.
    View view;
    // The description names both the field and the method, so a failure message covers both uses
    // of this ID.
    view = Utils.findRequiredView(source, R.id.discern_bottom_closs, "field 'discernBottomCloss' and method 'onViewClicked'");
    target.discernBottomCloss = Utils.castView(view, R.id.discern_bottom_closs, "field 'discernBottomCloss'", ImageView.class);
    discernBottomClossClickView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one. A fast double tap therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views share this handler. It receives the clicked view and must tell the
        // sources apart by the view's ID.
        target.onViewClicked(p0);
      }
    });
    // Views bound without a listener are reached only through the fragment field and are never
    // stored in this binder.
    target.showStep = Utils.findRequiredViewAsType(source, R.id.showStep, "field 'showStep'", TextView.class);
    target.msgView = Utils.findRequiredViewAsType(source, R.id.msgView, "field 'msgView'", FrameLayout.class);
    // Bound as the custom RoundImageView, so the layout element with this ID must be that widget
    // or a subclass. The cast otherwise fails here.
    view = Utils.findRequiredView(source, R.id.discern_bottom_image, "field 'discernBottomImage' and method 'onViewClicked'");
    target.discernBottomImage = Utils.castView(view, R.id.discern_bottom_image, "field 'discernBottomImage'", RoundImageView.class);
    discernBottomImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Three text views with no listener, bound in a row. Only the fragment writes to them after
    // binding.
    target.discernBottomGrassLatin = Utils.findRequiredViewAsType(source, R.id.discern_bottom_grass_latin, "field 'discernBottomGrassLatin'", TextView.class);
    target.discernBottomGrassName = Utils.findRequiredViewAsType(source, R.id.discern_bottom_grass_name, "field 'discernBottomGrassName'", TextView.class);
    target.discernBottomGrassIntroduce = Utils.findRequiredViewAsType(source, R.id.discern_bottom_grass_introduce, "field 'discernBottomGrassIntroduce'", TextView.class);
    // This container is clickable while layout1 and layout2 further down are not. A click anywhere
    // on it reaches onViewClicked with this container as the view.
    view = Utils.findRequiredView(source, R.id.discern_bottom_layout3, "field 'discernBottomLayout3' and method 'onViewClicked'");
    target.discernBottomLayout3 = Utils.castView(view, R.id.discern_bottom_layout3, "field 'discernBottomLayout3'", LinearLayout.class);
    discernBottomLayout3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.discernBottomGenera = Utils.findRequiredViewAsType(source, R.id.discern_bottom_genera, "field 'discernBottomGenera'", TextView.class);
    target.discernBottomPinyin = Utils.findRequiredViewAsType(source, R.id.discern_bottom_pinyin, "field 'discernBottomPinyin'", TextView.class);
    target.discernBottomLatin = Utils.findRequiredViewAsType(source, R.id.discern_bottom_latin, "field 'discernBottomLatin'", TextView.class);
    target.discernBottomLayout1 = Utils.findRequiredViewAsType(source, R.id.discern_bottom_layout1, "field 'discernBottomLayout1'", LinearLayout.class);
    target.discernBottomCoverage = Utils.findRequiredViewAsType(source, R.id.discern_bottom_coverage, "field 'discernBottomCoverage'", TextView.class);
    // Bound as EditText, unlike the neighbouring TextView fields, so the layout element must be an
    // EditText or a subclass.
    target.discernBottomHighly = Utils.findRequiredViewAsType(source, R.id.discern_bottom_highly, "field 'discernBottomHighly'", EditText.class);
    target.discernBottomBiomass = Utils.findRequiredViewAsType(source, R.id.discern_bottom_biomass, "field 'discernBottomBiomass'", TextView.class);
    target.discernBottomLayout2 = Utils.findRequiredViewAsType(source, R.id.discern_bottom_layout2, "field 'discernBottomLayout2'", LinearLayout.class);
    // The discard, more, determine, layout4, more3, more2 and identification views below follow
    // the same four-step pattern: find, cast, keep, attach listener.
    view = Utils.findRequiredView(source, R.id.discern_bottom_discard, "field 'discernBottomDiscard' and method 'onViewClicked'");
    target.discernBottomDiscard = Utils.castView(view, R.id.discern_bottom_discard, "field 'discernBottomDiscard'", TextView.class);
    discernBottomDiscardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.discern_bottom_more, "field 'discernBottomMore' and method 'onViewClicked'");
    target.discernBottomMore = Utils.castView(view, R.id.discern_bottom_more, "field 'discernBottomMore'", TextView.class);
    discernBottomMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.discern_bottom_determine, "field 'discernBottomDetermine' and method 'onViewClicked'");
    target.discernBottomDetermine = Utils.castView(view, R.id.discern_bottom_determine, "field 'discernBottomDetermine'", TextView.class);
    discernBottomDetermineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.discern_bottom_layout4, "field 'discernBottomLayout4' and method 'onViewClicked'");
    target.discernBottomLayout4 = Utils.castView(view, R.id.discern_bottom_layout4, "field 'discernBottomLayout4'", LinearLayout.class);
    discernBottomLayout4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.discern_bottom_more3, "field 'discernBottomMore3' and method 'onViewClicked'");
    target.discernBottomMore3 = Utils.castView(view, R.id.discern_bottom_more3, "field 'discernBottomMore3'", TextView.class);
    discernBottomMore3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.discern_bottom_more2, "field 'discernBottomMore2' and method 'onViewClicked'");
    target.discernBottomMore2 = Utils.castView(view, R.id.discern_bottom_more2, "field 'discernBottomMore2'", TextView.class);
    discernBottomMore2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // Same binding pattern as the bottom views above. The blank lines between these steps do not
    // change the order.
    view = Utils.findRequiredView(source, R.id.discern_bottom_identification, "field 'discernBottomIdentification' and method 'onViewClicked'");

    target.discernBottomIdentification = Utils.castView(view, R.id.discern_bottom_identification, "field 'discernBottomIdentification'", TextView.class);

    discernBottomIdentificationClickView = view;

    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }

    });

    // NiceSpinner is a third-party spinner widget. It is bound only as a field here, and any
    // selection listener is the fragment's own concern.
    target.discernBottomCalculate = Utils.findRequiredViewAsType(source, R.id.discern_bottom_calculate, "field 'discernBottomCalculate'", NiceSpinner.class);

    // The field name differs from the ID: the simpleCamera view is stored as mCameraView and typed
    // as the camera library's SimpleCamera.
    target.mCameraView = Utils.findRequiredViewAsType(source, R.id.simpleCamera, "field 'mCameraView'", SimpleCamera.class);

    // Must be the project's InterceptEventRelativeLayout; a plain RelativeLayout with this ID
    // fails the cast.
    target.rlKeepScreenOn = Utils.findRequiredViewAsType(source, R.id.rl_keep_screen_on, "field 'rlKeepScreenOn'", InterceptEventRelativeLayout.class);

    target.discernTableLayout = Utils.findRequiredViewAsType(source, R.id.discern_table_layout, "field 'discernTableLayout'", LinearLayout.class);

    // The SlidingUpPanelLayout is only bound here. Panel listeners and state belong to the
    // fragment.
    target.slidingLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingLayout'", SlidingUpPanelLayout.class);

    // The discern_closs view is separate from discern_bottom_closs bound earlier, and each has its
    // own kept reference and listener.
    view = Utils.findRequiredView(source, R.id.discern_closs, "field 'discernCloss' and method 'onViewClicked'");

    target.discernCloss = Utils.castView(view, R.id.discern_closs, "field 'discernCloss'", ImageView.class);

    discernClossClickView = view;

    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }

    });

    // Back button, routed through the same shared handler as every other clickable view.
    view = Utils.findRequiredView(source, R.id.fd_backView, "field 'fdBackView' and method 'onViewClicked'");

    target.fdBackView = Utils.castView(view, R.id.fd_backView, "field 'fdBackView'", ImageView.class);

    fdBackViewClickView = view;

    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }

    });

    // Progress indicator with no listener. Showing and hiding it is up to the fragment.
    target.fdLoadingView = Utils.findRequiredViewAsType(source, R.id.fd_loadingView, "field 'fdLoadingView'", ProgressBar.class);

    // Capture button. Like the others, it only forwards the click; taking the picture is done by
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.take_pic, "field 'takePic' and method 'onViewClicked'");

    target.takePic = Utils.castView(view, R.id.take_pic, "field 'takePic'", ImageView.class);

    takePicClickView = view;

    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }

    });

    target.fdBottomCenterContainer = Utils.findRequiredViewAsType(source, R.id.fd_bottomCenterContainer, "field 'fdBottomCenterContainer'", FrameLayout.class);

    // Bound as a LinearLayout, so the whole container, not a single icon, takes the click.
    view = Utils.findRequiredView(source, R.id.gallery, "field 'gallery' and method 'onViewClicked'");

    target.gallery = Utils.castView(view, R.id.gallery, "field 'gallery'", LinearLayout.class);

    galleryClickView = view;

    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }

    });

    // flashMode is only an image with no listener. Flash clicks are taken by the discern_flashMode
    // view bound next.
    target.flashMode = Utils.findRequiredViewAsType(source, R.id.flashMode, "field 'flashMode'", ImageView.class);

    view = Utils.findRequiredView(source, R.id.discern_flashMode, "field 'discernFlashMode' and method 'onViewClicked'");

    target.discernFlashMode = Utils.castView(view, R.id.discern_flashMode, "field 'discernFlashMode'", LinearLayout.class);

    discernFlashModeClickView = view;

    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }

    });

    // The last two lookups have no listener, but unbind still nulls their fragment fields.
    target.discernBottomName = Utils.findRequiredViewAsType(source, R.id.discern_bottom_name, "field 'discernBottomName'", TextView.class);
    target.discernBottomValue = Utils.findRequiredViewAsType(source, R.id.discern_bottom_value, "field 'discernBottomValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscernFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment must not read these fields. Each one is null until a new binding
    // fills it.
    target.discernBottomLayout = null;
    target.discernBottomCloss = null;
    target.showStep = null;
    target.msgView = null;
    target.discernBottomImage = null;
    target.discernBottomGrassLatin = null;
    target.discernBottomGrassName = null;
    target.discernBottomGrassIntroduce = null;
    target.discernBottomLayout3 = null;
    target.discernBottomGenera = null;
    target.discernBottomPinyin = null;
    target.discernBottomLatin = null;
    target.discernBottomLayout1 = null;
    target.discernBottomCoverage = null;
    target.discernBottomHighly = null;
    target.discernBottomBiomass = null;
    target.discernBottomLayout2 = null;
    target.discernBottomDiscard = null;
    target.discernBottomMore = null;
    target.discernBottomDetermine = null;
    target.discernBottomLayout4 = null;
    target.discernBottomMore3 = null;
    target.discernBottomMore2 = null;
    target.discernBottomIdentification = null;
    target.discernBottomCalculate = null;
    target.mCameraView = null;
    target.rlKeepScreenOn = null;
    target.discernTableLayout = null;
    target.slidingLayout = null;
    target.discernCloss = null;
    target.fdBackView = null;
    target.fdLoadingView = null;
    target.takePic = null;
    target.fdBottomCenterContainer = null;
    target.gallery = null;
    target.flashMode = null;
    target.discernFlashMode = null;
    target.discernBottomName = null;
    target.discernBottomValue = null;

    // Removing each listener drops the view's link to the anonymous listener, which captures
    // target. The kept reference is nulled right after.
    discernBottomClossClickView.setOnClickListener(null);
    discernBottomClossClickView = null;
    discernBottomImageClickView.setOnClickListener(null);
    discernBottomImageClickView = null;
    discernBottomLayout3ClickView.setOnClickListener(null);
    discernBottomLayout3ClickView = null;
    discernBottomDiscardClickView.setOnClickListener(null);
    discernBottomDiscardClickView = null;
    discernBottomMoreClickView.setOnClickListener(null);
    discernBottomMoreClickView = null;
    discernBottomDetermineClickView.setOnClickListener(null);
    discernBottomDetermineClickView = null;
    discernBottomLayout4ClickView.setOnClickListener(null);
    discernBottomLayout4ClickView = null;
    discernBottomMore3ClickView.setOnClickListener(null);
    discernBottomMore3ClickView = null;
    discernBottomMore2ClickView.setOnClickListener(null);
    discernBottomMore2ClickView = null;
    discernBottomIdentificationClickView.setOnClickListener(null);
    discernBottomIdentificationClickView = null;
    discernClossClickView.setOnClickListener(null);
    discernClossClickView = null;
    fdBackViewClickView.setOnClickListener(null);
    fdBackViewClickView = null;
    takePicClickView.setOnClickListener(null);
    takePicClickView = null;
    galleryClickView.setOnClickListener(null);
    galleryClickView = null;
    discernFlashModeClickView.setOnClickListener(null);
    discernFlashModeClickView = null;
  }
}
