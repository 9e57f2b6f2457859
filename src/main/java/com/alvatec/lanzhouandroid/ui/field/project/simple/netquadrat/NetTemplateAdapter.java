/*
 * Shows a list of ShowOptions, one row per option, displaying its cName and its value. When
 * getView is given a recycled row, it reuses that row and its tagged ViewHolder. Otherwise it
 * inflates the row layout and binds a new holder.
 */
package com.alvatec.lanzhouandroid.ui.field.project.simple.netquadrat;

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
import com.alvatec.lanzhouandroid.data.litepal.bean.ShowOptions;

import java.util.List;

public class NetTemplateAdapter extends ArrayAdapter<ShowOptions> {
    private LayoutInflater inflater;
    private List<ShowOptions> mList;
    private Context context;

    public NetTemplateAdapter(@NonNull Context context, @NonNull List<ShowOptions> objects) {
        super(context, 0, objects);
        // The same list backs ArrayAdapter and the overridden count, item and view methods.
        mList = objects;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Nullable
    @Override
    public ShowOptions getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View view, @NonNull ViewGroup parent) {
        ShowOptions item = mList.get(position);
        ViewHolder holder;
        // A fresh row keeps its ViewHolder in the view tag, so reuse avoids looking up the two
        // text views again.
        if (view == null) {
            view = inflater.inflate(R.layout.net_add_template_item, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        if (item != null) {
            holder.templateItemName.setText(item.getcName());
            holder.templateItemSp.setText(item.getValue());
        }
        return view;
    }

    static
    class ViewHolder {
        @BindView(R.id.template_item_name)
        TextView templateItemName;
        @BindView(R.id.template_item_sp)
        TextView templateItemSp;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
