/*
 * Adapter for a ListView of UpLoadData entries, where each row shows the entry's input name and a
 * checkbox that mirrors its choose flag. Checking the box, directly or by tapping the row, writes
 * the new state into the same UpLoadData object, so the caller reads the choices from its own list
 * afterwards. Rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.alvatec.lanzhouandroid.ui.field.project;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.data.UpLoadData;

import java.util.List;

/**
 * 这是上传数据的可选列表
 */
public class UpLoadAdapter extends ArrayAdapter<UpLoadData> {

    private List<UpLoadData> mList;
    private LayoutInflater inflater;
    private Context context;

    public UpLoadAdapter(@NonNull Context context, @NonNull List<UpLoadData> objects) {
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
    public UpLoadData getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // ArrayAdapter returns the position, so ids are not stable when the list changes.
        return super.getItemId(position);
    }

    @NonNull
    @Override
    public View getView(int position,@Nullable View convertView,@NonNull ViewGroup parent) {
        final UpLoadData upLoadData = mList.get(position);
        final ViewHolder holder;
        View view;

        if (convertView == null) {
            view = inflater.inflate(R.layout.upload_item, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        if (upLoadData != null) {
            // 复用视图时先解除旧监听，避免改动上一条数据
            holder.uploadItemChe.setOnCheckedChangeListener(null);
            // The state is set while no listener is attached, so this call writes into no entry;
            // the new listener is attached only afterwards.
            holder.uploadItemChe.setChecked(upLoadData.isChoose());
            holder.uploadItemText.setText(upLoadData.getInputName());
            holder.uploadItemChe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // upLoadData is the entry captured for this getView call, so after a row is
                    // recycled, its listener writes only to the row's current item.
                    upLoadData.setChoose(isChecked);
                }
            });
            holder.uploadItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggling through setChecked fires the change listener above, and that
                    // listener is what updates the entry.
                    boolean b = holder.uploadItemChe.isChecked();
                    holder.uploadItemChe.setChecked(!b);
                }
            });
        }

        return view;
    }

    static class ViewHolder {
        @BindView(R.id.upload_item_che)
        CheckBox uploadItemChe;
        @BindView(R.id.upload_item_text)
        TextView uploadItemText;
        @BindView(R.id.upload_item_layout)
        LinearLayout uploadItemLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
