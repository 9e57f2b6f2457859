/*
 * Lists the species records of a quadrat, one row per frequency model, showing its name, weights,
 * coverage, heights and density value. When a recycled row is passed in, getView reuses it,
 * finding its ViewHolder in the view tag, and fills it from the model at that position. Heights
 * arrive as one array-like string, which getStringList splits before the values are spread over
 * the row's height cells.
 */
package com.alvatec.lanzhouandroid.ui.field.project.simple.netquadrat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatec.lanzhouandroid.R;

import java.util.ArrayList;
import java.util.List;

import zenvavik.bean.NetQuadrat;

public class NetSpeciesAdapter extends ArrayAdapter<NetQuadrat.FrequencyModelsBean> {
    private LayoutInflater inflater;
    private List<NetQuadrat.FrequencyModelsBean> mList;
    private Context mContext;

    public NetSpeciesAdapter(@NonNull Context context, @NonNull List<NetQuadrat.FrequencyModelsBean> objects) {
        super(context, 0, objects);
        // mList is the same list given to ArrayAdapter, and the count, the items and the rows are
        // all read from it.
        mList = objects;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Nullable
    @Override
    public NetQuadrat.FrequencyModelsBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id stays tied to a record only while the list order
        // is unchanged.
        return position;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View view, @NonNull ViewGroup parent) {
        NetQuadrat.FrequencyModelsBean model = mList.get(position);
        NetSpeciesAdapter.ViewHolder viewHolder;
        // A new row stores its ViewHolder as its tag, so later reuse skips the view lookups.
        if (view == null) {
            view = inflater.inflate(R.layout.net_species_information_item, parent, false);
            viewHolder = new NetSpeciesAdapter.ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (NetSpeciesAdapter.ViewHolder) view.getTag();
        }
        if (model != null) {
            viewHolder.speclesInformationName.setText(model.getPlantName());
            // A zero value leaves the cell blank instead of showing 0; any other value is shown as
            // its text form. Coverage and the density value below follow the same rule.
            viewHolder.speclesInformationDryWeight.setText(model.getDryWeight() != 0 ? model.getDryWeight() + "" : "");
            viewHolder.speclesInformationFreshWeight.setText(model.getFreshWeight() != 0 ? model.getFreshWeight() + "" : "");
            viewHolder.speclesInformationCoverage.setText(model.getCoverage() != 0 ? model.getCoverage() + "" : "");
            List<String> mList = getStringList(model.getHeights());
            // Heights fill the container's children in order. The container therefore needs at
            // least as many children as there are entries, and each child must be a TextView for
            // the cast to work.
            for (int i = 0; i < mList.size(); i++) {
                TextView textView = (TextView) viewHolder.
                        speclesInformationHighly.getChildAt(i);
                textView.setText(mList.get(i));
            }
            // Cells past the last height are cleared, because a recycled row may still show
            // heights from the previous model.
            for (int i = mList.size(); i < viewHolder.speclesInformationHighly.getChildCount(); i++) {
                ((TextView) viewHolder.speclesInformationHighly.getChildAt(i)).setText("");
            }
            viewHolder.speclesInformationDensity.setText(model.getCorrectionValue() != 0 ? model.getCorrectionValue() + "" : "");
        }
        return view;
    }

    /**
     * Parses the same way as the fragment's helper: [, ] and backslashes are removed and the rest
     * is split on commas, so "[1,2,3]" gives "1", "2" and "3". Null gives an empty list, and any
     * non-null string gives at least one entry.
     */
    private List<String> getStringList(String heights) {
        List<String> result = new ArrayList<>();
        if (heights == null) return result;
        String height = heights.replace("[", "")
                .replace("]", "")
                .replace("\\", "");
        String[] heights2 = height.split(",");
        for (String string : heights2) {
            result.add(string);
        }
        return result;
    }

    static
    class ViewHolder {
        @BindView(R.id.specles_information_layout)
        LinearLayout speclesInformationLayout;
        @BindView(R.id.specles_information_name)
        TextView speclesInformationName;
        @BindView(R.id.specles_information_highly)
        LinearLayout speclesInformationHighly;
        @BindView(R.id.specles_information_density)
        TextView speclesInformationDensity;
        @BindView(R.id.specles_information_coverage)
        TextView speclesInformationCoverage;
        @BindView(R.id.specles_information_fresh_weight)
        TextView speclesInformationFreshWeight;
        @BindView(R.id.specles_information_dry_weight)
        TextView speclesInformationDryWeight;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
