/*
 * Array adapter that shows a list of strings, one per row inflated from R.layout.bottom_item. Rows
 * are reused: a ViewHolder with the bound text view is stored as each new row's tag and read back
 * when a row is recycled.
 */
package com.alvatec.lanzhouandroid.ui;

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

import java.util.List;

public class BottomAdapter extends ArrayAdapter<String> {

    private Context context;
    private LayoutInflater inflater;

    private List<String> mData;


    public BottomAdapter(@NonNull Context context, @NonNull List<String> data) {
        // Resource 0 is passed because getView inflates its own layout; the same list is kept in
        // mData, so getCount, getItem and getView read it directly.
        super(context, 0, data);
        this.mData = data;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Nullable
    @Override
    public String getItem(int position) {
        return mData.get(position);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View contentView, @NonNull ViewGroup parent) {
        String bean = mData.get(position);

        View view;
        ViewHolder holder;
        // A new row and holder are made only when no recycled view is given; a recycled row
        // already carries its holder in the tag.
        if (contentView == null) {
            view = inflater.inflate(R.layout.bottom_item, parent, false);

            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = contentView;
            holder = (ViewHolder) view.getTag();
        }
        holder.bottomItemTxt.setText(bean);

        return view;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow positions and change when the list changes.
        return position;
    }

    static class ViewHolder {
        @BindView(R.id.bottom_item_txt)
        TextView bottomItemTxt;

        ViewHolder(View view) {
            // Fills bottomItemTxt from the row view through its view binding.
            ButterKnife.bind(this, view);
        }

    }


}
