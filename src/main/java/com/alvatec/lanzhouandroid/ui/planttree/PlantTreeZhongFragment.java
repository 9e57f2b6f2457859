/*
 * Lists, page by page, the plants for one name passed through the fragment arguments. The paging
 * base class asks for an adapter and calls loadPageData for each page. This class requests that
 * page from the wikipedia service and drops entries with no label name. It passes the rest to
 * loadSuccess with the server's total page count, or the error to loadFailed. Each row shows the
 * label name with any alias in parentheses plus the getNameLt value, and tapping it opens
 * PlantDetail2 for that label.
 */
package com.alvatec.lanzhouandroid.ui.planttree;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.ui.BasePageableFragment;
import com.alvatec.lanzhouandroid.ui.plant.PlantDetail2;
import com.alvatec.lanzhouandroid.widget.BaseAdapter;

import compat.ListenerCallback;
import compat.http.InvocationError;
import compat.json.Response;

import java.util.ArrayList;
import java.util.List;

import zenvavik.bean.litepal.Wikipedia;
import zenvavik.service.Services;

public class PlantTreeZhongFragment extends BasePageableFragment<Wikipedia.ContentBean> {

    /**
     * Argument key shared by newInstance and onInitAdapter.
     */
    private static final String ARGUMENTS_SHU_Name = "argumentsShuName";
    private String mShuName;


    private Context mContext;
    private int type;

    @Override
    protected RecyclerView.Adapter onInitAdapter(Context context, List<Wikipedia.ContentBean> data) {
        // Arguments must have been set by newInstance, otherwise getArguments() is null; a missing
        // or null name becomes an empty string. loadPageData sends whatever mShuName holds when it
        // runs, so the argument value reaches the service only once this method has run.
        mShuName = getArguments().getString(ARGUMENTS_SHU_Name, "");
        type = getArguments().getInt("type");
        return new PlantZhongAdapter(data);
    }

    @Override
    public void Network() {

    }

    @Override
    public void noNetwork() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    protected void loadPageData(int page) {
        Services.wikipediaService.getPlantsFromShu(mShuName, page).enqueue(new ListenerCallback<Response<Wikipedia>>() {
            @Override
            public void onResponse(Response<Wikipedia> response) {
                Wikipedia wikipedia = response.getPayload();
                List<Wikipedia.ContentBean> contentBeanList = wikipedia.getContent();
                List<Wikipedia.ContentBean> beanList = new ArrayList<>();
                // TextUtils.isEmpty treats null and the empty string alike, so both are skipped;
                // for example, three entries with one blank label pass two on.
                for (int i = 0; i < contentBeanList.size(); i++) {
                    if (!TextUtils.isEmpty(contentBeanList.get(i).getLabelName())) {
                        beanList.add(contentBeanList.get(i));
                    }
                }
                // The total page count comes from the server and is not reduced by this filtering.
                loadSuccess(page, wikipedia.getTotalPages(), beanList);
            }

            @Override
            public void onErrorResponse(InvocationError error) {
                loadFailed(error);
            }
        });
    }

    class PlantZhongAdapter extends BaseAdapter<Wikipedia.ContentBean, PlantZhongAdapter.PlantZhongViewHolder> {

        PlantZhongAdapter(List<Wikipedia.ContentBean> data) {
            super(data);
        }

        @Override
        public PlantZhongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_baike_search, parent, false);
            return new PlantZhongViewHolder(view);
        }

        @Override
        public long getItemId(int position) {
            // Each row's item id is the plant's own id.
            return mDatas.get(position).getId();
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        class PlantZhongViewHolder extends BaseViewHolder {
            @BindView(R.id.item_baike_search_root)
            View mRoot;
            @BindView(R.id.item_baike_search_image)
            ImageView imageView;
            @BindView(R.id.item_baike_search_name)
            TextView nameView;
            @BindView(R.id.item_baike_search_genus)
            TextView genusView;

            PlantZhongViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void setProperties(final Object property) {
                // Anything other than a ContentBean, null included, leaves the row unchanged.
                if (property instanceof Wikipedia.ContentBean) {
                    final Wikipedia.ContentBean plant = (Wikipedia.ContentBean) property;
                    // The listener is replaced on every bind so a recycled row opens the plant it
                    // now shows.
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PlantDetail2.launcher(getContext(), plant.getLabelName());
                        }
                    });

                    String name = plant.getLabelName();
                    String anotherName = plant.getAliasCn();

                    // For example, label A with alias B shows A(B); an empty or null alias leaves
                    // just the label.
                    if (!TextUtils.isEmpty(anotherName)) {
                        name = name + "(" + anotherName + ")";
                    }
                    nameView.setText(name);
                    genusView.setText(plant.getNameLt());
                }
            }
        }
    }

    /**
     * Stores both values under the keys onInitAdapter reads back.
     */
    public static PlantTreeZhongFragment newInstance(String Name, int type) {
        PlantTreeZhongFragment fragment = new PlantTreeZhongFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString(ARGUMENTS_SHU_Name, Name);
        fragment.setArguments(bundle);
        return fragment;
    }
}
