/*
 * Shows a progress bar and a tappable text as a load-more footer. Every state change goes through
 * updateLoadMoreState, which sets the views and, on entering LOADING, calls the listener to fetch
 * more. The caller then pushes DEFAULT or LOAD_FAIL when the load ends. A tap on the text in
 * DEFAULT or LOAD_FAIL, with a listener set, starts LOADING, and reset returns to DEFAULT without
 * calling the listener.
 */
package ptr.ptrview.recyclerview.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import listviewlib.R;

public class LoadMoreView extends BaseLoadMoreView implements View.OnClickListener {

    private ProgressBar mProgressView;
    private TextView mContentTv;

    private LOAD_MORE_STATE mState = LOAD_MORE_STATE.DEFAULT;

    private OnLoadMoreListener mLoadMoreListener;

    public LoadMoreView(Context context) {
        this(context, null);
    }

    public LoadMoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        // Inflates the layout into this view, so the ids below are found among its children.
        // Applying mState afterwards shows the DEFAULT text.
        inflate(getContext(), R.layout.view_load_more, this);
        mProgressView = (ProgressBar) findViewById(R.id.load_more_progress);
        mContentTv = (TextView) findViewById(R.id.load_more_text);
        mContentTv.setOnClickListener(this);
        updateLoadMoreState(mState);
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        mLoadMoreListener = loadMoreListener;
    }

    @Override
    public void updateLoadMoreState(LOAD_MORE_STATE state) {
        // Before initView has found the views, the call is dropped and mState stays unchanged.
        if (mProgressView == null || mContentTv == null){
            return;
        }

        // Recorded before the listener runs, so a listener that finishes or fails at once and sets
        // a newer state from inside onLoadMore is not overwritten by this call.
        mState = state;
        mProgressView.setVisibility(state == LOAD_MORE_STATE.LOADING ? VISIBLE : GONE);
        // The listener is called each time LOADING is pushed, even when the view is already
        // LOADING, so a repeated push calls onLoadMore again.
        if (state == LOAD_MORE_STATE.LOADING){
            mContentTv.setText(R.string.loading);
            if (mLoadMoreListener != null){
                mLoadMoreListener.onLoadMore();
            }
        }else if(state == LOAD_MORE_STATE.LOAD_FAIL){
            mContentTv.setText(R.string.load_fail);
        }else {
            mContentTv.setText(R.string.load_default);
        }
    }

    @Override
    public void reset() {
        mState = LOAD_MORE_STATE.DEFAULT;
        // Passing DEFAULT hides the progress bar and restores the default text; the listener is
        // not called.
        updateLoadMoreState(mState);
    }

    @Override
    public LOAD_MORE_STATE getLoadMoreState() {
        return mState;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.load_more_text){
            // A tap while LOADING is ignored. With no listener the view also stays put, since
            // nothing would end the load.
            if (mState == LOAD_MORE_STATE.DEFAULT || mState == LOAD_MORE_STATE.LOAD_FAIL) {
                if (mLoadMoreListener != null) {
                    updateLoadMoreState(LOAD_MORE_STATE.LOADING);
                }
            }
        }
    }
}
