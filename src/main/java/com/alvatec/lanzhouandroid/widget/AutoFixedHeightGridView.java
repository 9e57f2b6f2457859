/*
 * Lays out adapter-built children in a grid of columnNums equal-width columns, where each row is
 * as tall as its tallest child, so rows may differ in height. setAdapter and the
 * GridDataSetObserver run datasetChanged, which creates, reuses and removes children to match the
 * adapter and then requests layout. onMeasure measures every child at the column width and records
 * each row's maximum height in rowMaxHeight. onLayout reads those maxima to stack the rows. Both
 * skip the children while the child count differs from the adapter's count.
 */
package com.alvatec.lanzhouandroid.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alvatec.lanzhouandroid.R;

import java.util.HashMap;
import java.util.Map;

public class AutoFixedHeightGridView extends ViewGroup {
    /**
     * Must be at least 1: widths are divided by it and child indices are taken modulo it.
     */
    private int columnNums; //列数，GridView的总列数
    /**
     * Row index to tallest child height, filled in onMeasure and read in onLayout. The map is
     * cleared at the start of each measure pass, so each row holds the tallest child of that
     * pass.
     */
    final Map<Integer, Integer> rowMaxHeight = new HashMap<>();//每行的最大高度
    private int columnPadding; //相邻列间的横向间距
    private int rowPadding; //相邻行间的纵向间距
    private BaseAdapter mAdapter;
    private DataSetObserver mDataSetObserver;
    /**
     * True while mDataSetObserver is registered with mAdapter, so setAdapter and the attach and
     * detach callbacks never register it twice or unregister it when it is not registered.
     */
    private boolean mObserverRegistered;

    public AutoFixedHeightGridView(Context context, AttributeSet attrs,
                                   int defStyle){
        super(context,attrs,defStyle);
        // Attributes are read by raw index 0, 1 and 2 (and 3 in LayoutParams), so they depend on
        // the entry order of this styleable array.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoHeightFiexedGrideView,defStyle,0);

        //获取构造AutoFixedHeightGridView时设置的参数值：1 列数，0 列间距，2 行间距
        columnNums = typedArray.getInt(1,1);
        columnPadding = typedArray.getDimensionPixelOffset(0,0);
        rowPadding = typedArray.getDimensionPixelOffset(2,0);

        typedArray.recycle();
    }

    public AutoFixedHeightGridView(Context context){
        this(context, null);
    }

    public AutoFixedHeightGridView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    /**
     * Unregisters the old adapter if registered and creates the observer only once. It then
     * registers the new adapter and calls notifyDataSetChanged so the observer builds the
     * children. A null adapter goes straight to datasetChanged, which removes all children.
     */
    public void setAdapter(BaseAdapter adapter){
        if (mAdapter != null && mDataSetObserver != null && mObserverRegistered){
            mAdapter.unregisterDataSetObserver(mDataSetObserver);//取消之前Adapter的注册
        }
        
        if (mDataSetObserver == null){
            mDataSetObserver = new GridDataSetObserver(this);
        }

        mAdapter = adapter;
        // The observer is registered even if the grid is detached; a later detach unregisters it
        // and a later attach registers it again.
        mObserverRegistered = mAdapter != null;
        if (mAdapter != null){
            mAdapter.registerDataSetObserver(mDataSetObserver);
            mAdapter.notifyDataSetChanged();
        } else {
            datasetChanged();
        }
    }

    public BaseAdapter getAdapter(){
        return mAdapter;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Changes made while detached went unobserved, so the children are rebuilt after
        // registering.
        if (mAdapter != null && !mObserverRegistered){
            mAdapter.registerDataSetObserver(mDataSetObserver);
            mObserverRegistered = true;
            datasetChanged();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAdapter != null && mObserverRegistered){
            // Unregistering also drops the adapter's reference to this grid, which it holds
            // through the observer.
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
            mObserverRegistered = false;
        }
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec); //父容器建议的宽度
        int heightSpeSize = MeasureSpec.getSize(heightMeasureSpec); //父容器建议的高度
        // With no width limit the grid is only as wide as its padding and gaps, so every column
        // gets zero width; e.g. padding 8 each side, 3 columns and gap 4 give 24 px.
        if (widthSpecMode ==MeasureSpec.UNSPECIFIED){
            widthSpecSize = getPaddingLeft() + getPaddingRight();
            if (columnNums > 1){ //所有列的间距之和
                widthSpecSize += columnPadding * (columnNums-1);
            }
        }

        //有了父容器建议宽度，就可根据当前列数，间距参数计算每个view的宽度
        int widthForView;
        int totalHeight;
        // AT_MOST is treated like UNSPECIFIED: the height becomes the content total even above the
        // parent's cap. Only EXACTLY keeps the parent's size.
        if (heightSpecMode == MeasureSpec.UNSPECIFIED || (heightSpecMode == MeasureSpec.AT_MOST)){
            //根据内容计算高度，再加上padding
            totalHeight = getPaddingBottom() + getPaddingTop();
            //对所有view的宽度以及高度进行计算
            widthForView = widthSpecSize - (getPaddingLeft() + getPaddingRight());
            if (columnNums > 1){
                widthForView -= columnPadding * (columnNums -1);
            }
            // Integer division drops the remainder: 100 px over 3 columns with no gap gives 33 px
            // each.
            widthForView = widthForView/columnNums;

            int viewCount = getAdapter()!=null ?getAdapter().getCount() : 0;
            // Children come from datasetChanged; while their count differs from the adapter's, the
            // grid keeps the size set by super.onMeasure.
            if (viewCount!=getChildCount())
                return;

            rowMaxHeight.clear();
            int rowNum=0;
            //对每个childview进行测量
            for (int i = 0; i < getChildCount(); i++){
                View childView = getChildAt(i);
                LayoutParams params = (LayoutParams) childView.getLayoutParams();
                // Horizontal margins are cleared on each pass; placement uses only columnPadding.
                params.rightMargin = 0;
                params.leftMargin = 0;

                // The child's own params.height is resolved against an UNSPECIFIED spec, so a
                // fixed height is kept and wrap_content lets the child choose.
                int childHeightMeasureSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec),MeasureSpec.UNSPECIFIED),
                        0,params.height);
                // Passing widthForView as the child dimension makes every child exactly one column
                // wide, whatever its own width param.
                int childWidthMeasureSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(widthForView,MeasureSpec.EXACTLY),
                        0,widthForView);
                childView.measure(childWidthMeasureSpec,childHeightMeasureSpec);

                int measuredChildHeight = childView.getMeasuredHeight();
                // The row advances every columnNums children: with 3 columns, children 0 to 2 are
                // row 0 and children 3 to 5 are row 1.
                if (i%columnNums == 0 &&i > 0){
                    rowNum++;
                }

                Integer previousRowMaxHeight = rowMaxHeight.get(rowNum);
                if (previousRowMaxHeight == null){
                    previousRowMaxHeight = 0;
                }
                rowMaxHeight.put(rowNum,Math.max(previousRowMaxHeight,measuredChildHeight));
            }

            // Float division before rounding up: 7 items in 3 columns give ceil(2.33) = 3 rows,
            // where integer division would give 2.
            int actualRowNum = (int) Math.ceil((1.0f * viewCount / columnNums)); //向上取整函数

            for (int i = 0; i < actualRowNum; i++){
                // Every row below actualRowNum has an entry, because the loop above measured all
                // viewCount children.
                totalHeight += rowMaxHeight.get(i);
            }

            if (actualRowNum > 1){
                // Gaps go only between rows: 3 rows with rowPadding 10 add 20.
                totalHeight += rowPadding * (actualRowNum -1);
            }

            heightSpeSize = totalHeight;
        } else {
            //当group的高度模式为exactly时候，就是说我们的GridView的父容器为类似于match_parent或者固定dp
            widthForView = widthSpecSize - (getPaddingLeft() + getPaddingRight());
            if (columnNums > 1){
                widthForView -= columnPadding *(columnNums - 1);
            }
            widthForView = widthForView/columnNums;

            int viewCount = getAdapter()!=null?getAdapter().getCount():0;
            if (viewCount != getChildCount())
                return;

            rowMaxHeight.clear();
            int rowNum = 0;
            //对所有的childView进行测量
            for (int i = 0; i < getChildCount(); i++){
                View childView = getChildAt(i);
                LayoutParams layoutParams = (LayoutParams) childView.getLayoutParams();
                layoutParams.rightMargin = 0;
                layoutParams.leftMargin = 0;

                // Children are measured from their own params.height, and each row's tallest
                // child is stored in rowMaxHeight for onLayout.
                int childHeightMeasureSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec),MeasureSpec.UNSPECIFIED),
                                                                 0,layoutParams.height);
                int childWidthMeasureSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(widthForView,MeasureSpec.EXACTLY),
                                                                 0,widthForView);
                childView.measure(childWidthMeasureSpec,childHeightMeasureSpec);

                if (i%columnNums == 0 && i > 0){
                    rowNum++;
                }
                Integer previousRowMaxHeight = rowMaxHeight.get(rowNum);
                if (previousRowMaxHeight == null){
                    previousRowMaxHeight = 0;
                }
                rowMaxHeight.put(rowNum,Math.max(previousRowMaxHeight,childView.getMeasuredHeight()));
            }
        }

        // Height here is the content total, or the parent's exact size when the height mode is
        // EXACTLY.
        setMeasuredDimension(widthSpecSize,heightSpeSize);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int viewCount = getAdapter()!=null?getAdapter().getCount():0;

        int tempLeft = getPaddingLeft();
        int tempTop = getPaddingTop();

        //重新计算每个childView的宽
        int singleChildViewWidth = getMeasuredWidth() - (getPaddingLeft() + getPaddingRight());
        if (columnNums > 1){
            singleChildViewWidth -= columnPadding * (columnNums - 1);
        }
        // Same formula as onMeasure, so this is the exact width each child was measured at.
        singleChildViewWidth = singleChildViewWidth / columnNums;

        if (viewCount != getChildCount()){
            return;
        }
        int rowNum = 0;
        for (int i = 0; i < viewCount; i++){
            View childView = getChildAt(i);
            // On a new row, move down by the finished row's tallest height plus rowPadding, so a
            // short child leaves space below it rather than letting the next row overlap a taller
            // neighbour.
            if (i >0 && i%columnNums == 0){
                Integer mapValue = rowMaxHeight.get(rowNum);
                rowNum++;
                tempLeft = getPaddingLeft();
                if (mapValue == null)
                    mapValue = 0;
                tempTop += mapValue +rowPadding;
            }
            childView.layout(tempLeft,tempTop,tempLeft + singleChildViewWidth,tempTop+childView.getMeasuredHeight());
            // The measured width equals singleChildViewWidth, because children were measured
            // EXACTLY at that width.
            tempLeft += childView.getMeasuredWidth() + columnPadding; //下一个childView的左边位置
        }
    }

    /**
     * Brings the children in line with the adapter. Each position reuses its current child as
     * convertView when the child's recorded type matches the item's; otherwise a fresh view
     * replaces it. Positions past the current children are appended, and leftover children are
     * removed. Layout is requested once at the end, since the in-layout add and remove calls do
     * not request it.
     */
    protected void datasetChanged(){
        if (mAdapter == null){
            removeAllViews();
            return;
        }

        View view;
        int type;
        int itemCount = mAdapter.getCount();

        for (int i = 0; i < itemCount; i++){
            int typeCount =  mAdapter.getViewTypeCount();
            type = mAdapter.getItemViewType(i);
            if (type > typeCount){
                throw new IllegalArgumentException("viewType is correct");
            }

            //缓冲池中是否有节点 缓冲池技术
            if (i < getChildCount()){
                View oldView = getChildAt(i); //获取当前位置的view
                // Children always hold this class's LayoutParams, since ViewGroup converts any
                // other params through generateLayoutParams when adding. A child whose type was
                // never set has TYPE_UNDEFINED, which equals type 0.
                int oldViewType = oldView != null ? ((LayoutParams) oldView.getLayoutParams()).getViewType():
                        LayoutParams.TYPE_UNDEFINED;//返回缓冲池内指定位置的view的类型

                if (oldViewType != type){ //如果过type不相等，说明缓冲池中该位置的view类型与当前不同
                    view = mAdapter.getView(i,null,this);
                    if (oldView!= null){
                        removeViewsInLayout(i,1);
                        addViewInLayout(view,i);
                    } else {
                        addViewInLayout(view,1);
                    }
                } else {
                    // If the adapter returns the same view, it stays where it is with no add or
                    // remove.
                    view = mAdapter.getView(i,oldView,this);//此时相等，为item添加缓冲池中的节点（旧值）
                    if (oldView != null && view != oldView){//返回了新的view，替换掉旧的view
                        removeViewsInLayout(i,1);
                        addViewInLayout(view,i);
                    }
                }
            } else {
                view = mAdapter.getView(i,null,this);
                addViewInLayout(view);
            }
            // Stores the item's type on the child so the next rebuild can compare against it.
            if (view!= null){
                ((LayoutParams)view.getLayoutParams()).viewType = type;
            }
        }

        // e.g. 8 children for 5 items leave 3 extra, removed from index 5 onward.
        int extraViews = getChildCount() - itemCount;//extraView ：需要删除的item
        if (extraViews > 0){
            removeViewsInLayout(getChildCount() - extraViews, extraViews);
        }

        requestLayout();
        invalidate();
    }

    protected void addViewInLayout(View childView){
        addViewInLayout(childView,-1);
    }

    protected void addViewInLayout(View childView,int index){
        if (childView == null){
            throw new IllegalArgumentException("Cannot add a null child view to a ViewGroup");
        }
        ViewGroup.LayoutParams params = childView.getLayoutParams();
        // A view inflated without a parent has no params; it gets MATCH_PARENT both ways, and
        // onMeasure overrides the width anyway.
        if (params == null){
            params = generateDefaultLayoutParams();
            if (params == null){
                throw new IllegalArgumentException("generateDefaultLayoutParams() cannot return null");
            }
        }
        super.addViewInLayout(childView,index,params);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams(){
        return new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
    }
    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Params that fail this check are rebuilt by generateLayoutParams(ViewGroup.LayoutParams),
        // which keeps viewType only from this class's params.
        return p instanceof AutoFixedHeightGridView.LayoutParams;
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new AutoFixedHeightGridView.LayoutParams(getContext(), attrs);
    }

    /**
     * Margin params that also carry the adapter view type that datasetChanged uses to decide on
     * reuse.
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public final static int TYPE_UNDEFINED = 0;
        private int viewType; //每一个adapter指定的type 不同的type是用来区分是复用缓冲池中的view还是新new的view

        public LayoutParams(Context context, AttributeSet attr) {
            super(context, attr);
            // Index 3 lets a layout file set viewType; otherwise it stays TYPE_UNDEFINED until
            // datasetChanged sets it.
            TypedArray typeArr = context.obtainStyledAttributes(attr, R.styleable.AutoHeightFiexedGrideView);
            viewType = typeArr.getInt(3, TYPE_UNDEFINED);//此处先初始化初始TYPE_UNDEFINED,等待后续重新设置
            typeArr.recycle();
        }

        public LayoutParams(int w, int h) {
            super(w, h);
            this.viewType = TYPE_UNDEFINED;
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
            if (source instanceof LayoutParams) {
                this.viewType = ((LayoutParams) source).viewType;
            } else {
                this.viewType = TYPE_UNDEFINED;
            }
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            if (source instanceof LayoutParams) {
                this.viewType = ((LayoutParams) source).viewType;
            } else {
                this.viewType = TYPE_UNDEFINED;
            }
        }

        public int getViewType() {
            return viewType;
        }
    }
    /**
     * Both changed and invalidated notifications rebuild the children through datasetChanged.
     */
    public static class GridDataSetObserver extends DataSetObserver {
        private AutoFixedHeightGridView fixedHeightGridView;

        public GridDataSetObserver(AutoFixedHeightGridView fixedHeightGridView) {
            this.fixedHeightGridView = fixedHeightGridView;
        }

        @Override
        public void onChanged() {
            super.onChanged();
            fixedHeightGridView.datasetChanged();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
            fixedHeightGridView.datasetChanged();
        }
    }
}
