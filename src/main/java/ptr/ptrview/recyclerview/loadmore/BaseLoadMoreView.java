/*
 * Defines the contract for a footer view that shows load-more progress: callers set a listener,
 * push states, reset the view and read back its current state.
 */
package ptr.ptrview.recyclerview.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class BaseLoadMoreView extends LinearLayout {

    /**
     * LOADING is the state in which LoadMoreView calls the listener. In DEFAULT and LOAD_FAIL, a
     * tap can start a new load.
     */
    public enum LOAD_MORE_STATE {
        DEFAULT, //默认
        LOADING, //正在加载
        LOAD_FAIL //加载失败
    }

    public BaseLoadMoreView(Context context) {
        super(context);
    }

    public BaseLoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseLoadMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置加载更多的监听
     * @param loadMoreListener
     */
    public abstract void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener);

    /**
     * 更新加载更多状态
     * @param state
     */
    public abstract void updateLoadMoreState(LOAD_MORE_STATE state);

    /**
     * 恢复初始状态
     */
    public abstract void reset();

    /**
     * Returns the last state applied, which callers can check before pushing LOADING again.
     */
    public abstract LOAD_MORE_STATE getLoadMoreState();
}
