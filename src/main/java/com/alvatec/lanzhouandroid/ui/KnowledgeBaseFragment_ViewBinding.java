/*
 * Connects KnowledgeBaseFragment's bound view fields and its click handler to the views of an
 * inflated layout, and later disconnects them. The constructor looks up each required id under
 * source, casts it and stores it in the fragment field. For the three tabs it also keeps its own
 * reference and attaches a click listener that forwards to onViewClicked. unbind reverses this
 * once: it clears the target, nulls the fragment's view fields and removes the listeners.
 */
package com.alvatec.lanzhouandroid.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatec.lanzhouandroid.R;

public class KnowledgeBaseFragment_ViewBinding implements Unbinder {
    private KnowledgeBaseFragment target;

    private View knowledgeBaseItem1View;
    private View knowledgeBaseItem2View;
    private View knowledgeBaseItem3View;

    @UiThread
    public KnowledgeBaseFragment_ViewBinding(final KnowledgeBaseFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description text if the id is absent under source, so
        // the layout must contain every bound id.
        view = Utils.findRequiredView(source, R.id.knowledge_base_item1, "field 'knowledgeBaseItem1' and method 'onViewClicked'");
        target.knowledgeBaseItem1 = Utils.castView(view, R.id.knowledge_base_item1, "field 'knowledgeBaseItem1'", TextView.class);
        knowledgeBaseItem1View = view;
        // ButterKnife's debouncing listener ignores further clicks until a re-enable step posted
        // to the main thread has run, so a burst of taps reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.knowledge_base_item2, "field 'knowledgeBaseItem2' and method 'onViewClicked'");
        target.knowledgeBaseItem2 = Utils.castView(view, R.id.knowledge_base_item2, "field 'knowledgeBaseItem2'", TextView.class);
        knowledgeBaseItem2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.knowledge_base_item3, "field 'knowledgeBaseItem3' and method 'onViewClicked'");
        target.knowledgeBaseItem3 = Utils.castView(view, R.id.knowledge_base_item3, "field 'knowledgeBaseItem3'", TextView.class);
        knowledgeBaseItem3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The title row and the pager are found and cast in one step because they need no click
        // listener.
        target.knowledgeBaseTitleLayout = Utils.findRequiredViewAsType(source, R.id.knowledge_base_title_layout, "field 'knowledgeBaseTitleLayout'", LinearLayout.class);
        target.knowledgeBasePager = Utils.findRequiredViewAsType(source, R.id.knowledge_base_pager, "field 'knowledgeBasePager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared first, so a second unbind throws instead of nulling the fields
        // again.
        KnowledgeBaseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.knowledgeBaseItem1 = null;
        target.knowledgeBaseItem2 = null;
        target.knowledgeBaseItem3 = null;
        target.knowledgeBaseTitleLayout = null;
        target.knowledgeBasePager = null;

        // Listeners are removed through the references kept in this object, because the fragment's
        // own fields were already nulled above.
        knowledgeBaseItem1View.setOnClickListener(null);
        knowledgeBaseItem1View = null;
        knowledgeBaseItem2View.setOnClickListener(null);
        knowledgeBaseItem2View = null;
        knowledgeBaseItem3View.setOnClickListener(null);
        knowledgeBaseItem3View = null;
    }
}
