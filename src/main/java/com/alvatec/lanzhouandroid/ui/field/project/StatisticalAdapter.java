/*
 * Adapter for a ListView that shows each Frequency as a row with a plant name and its total. The
 * rows are read from the list passed to the constructor. getView reuses recycled rows through a
 * ViewHolder stored as the view's tag, so a row is inflated and searched only when it is first
 * created.
 */
package com.alvatec.lanzhouandroid.ui.field.project;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.data.Frequency;

import java.util.List;

/**
 * 这是显示统计频度的数据
 */

public class StatisticalAdapter extends ArrayAdapter<Frequency> {

    private List<Frequency> mList;
    private LayoutInflater inflater;
    private Context context;

    public StatisticalAdapter(@NonNull Context context,  @NonNull List<Frequency> objects) {
        // The 0 layout id is never used because getView inflates its own layout; mList is the same
        // list reference that is passed to super.
        super(context, 0, objects);
        this.mList = objects;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Nullable
    @Override
    public Frequency getItem(int position) {
        return mList.get(position);
    }


    @NonNull
    @Override
    public View getView(int position,  @Nullable View convertView,  @NonNull ViewGroup parent) {
        final Frequency frequency = mList.get(position);
        final ViewHolder holder;
        View view;
        // A new row is inflated and tagged with its holder; a recycled row takes the holder from
        // its tag, which works because only this method creates rows for this adapter.
        if (convertView == null) {
            view = inflater.inflate(R.layout.projcet_statuistical_item, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // For a null entry the recycled row keeps the texts of whatever it showed before.
        if (frequency != null) {
            holder.statisticalName.setText(frequency.getPlantName());
            holder.statisticalFrequency.setText("频度：" + frequency.getTotal());
        }
        return view;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes when items are inserted or removed.
        return position;
    }


    static class ViewHolder {
        @BindView(R.id.statistical_name)
        TextView statisticalName;
        @BindView(R.id.statistical_frequency)
        TextView statisticalFrequency;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
