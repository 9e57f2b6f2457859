/*
 * A TabLayout base that builds one tab for each item of a list the subclass supplies. The
 * three-argument constructor runs configTabLayout, then initData, then adds the tabs. Each tab
 * gets the view from getTabView and keeps its data item as its tag. These overrides run during the
 * superclass constructor, so a subclass's own field initializers have not run yet when they are
 * called.
 */
package common.ui.widget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

public abstract class BaseTabView<T> extends TabLayout {

    protected List<T> mDataList;

    public BaseTabView(Context context) {
        this(context, null);
    }

    public BaseTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Configuration comes first so the tabs are added to a layout that is already set up, and the
     * list is stored before updateView reads it.
     */
    private void init() {
        configTabLayout();
        mDataList = initData();
        updateView();
    }

    private void updateView() {
        // A null or empty list adds no tabs, and nothing fails.
        if (mDataList != null && mDataList.size() > 0) {
            for (T data : mDataList) {
                // The data item is set as the tab's tag so selection listeners can get it back
                // from the tab.
                addTab(newTab().setCustomView(getTabView(data)).setTag(data));
            }
        }
    }

    protected void configTabLayout() {

    }

    public abstract List<T> initData();


    /**
     * To get the item of Tab
     *
     * @param data Data Bean
     * @return TabView
     */
    public abstract View getTabView(T data);


    /**
     * Selects the first tab. With no tabs getTabAt(0) is null, so nothing happens.
     */
    public void reset() {
        if (null != getTabAt(0)) {
            getTabAt(0).select();
        }

    }
}
