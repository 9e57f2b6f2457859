/*
 * An ArrayAdapter that shows each string of a list as the text of one row. It reuses rows through
 * a view holder stored in each view's tag. The list passed in goes to the superclass and is also
 * read directly here, so changes to it show up once the adapter is notified.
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

import java.util.List;

public class NetInputAdapter extends ArrayAdapter<String> {

    /**
     * The same list instance given to the superclass. getCount, getItem and getView all read this
     * reference.
     */
    private List<String> mList;
    private Context mContext;
    private LayoutInflater inflater;

    public NetInputAdapter(@NonNull Context context, @NonNull List<String> objects) {
        super(context, 0, objects);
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
    public String getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when items are inserted or
        // removed.
        return position;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated and bound once, and its holder is stored in the tag. A recycled
        // row takes its holder from the tag and skips the lookup.
        if (convertView == null) {
            // attachToRoot is false because the ListView adds the row itself.
            convertView = inflater.inflate(R.layout.net_input_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The text is set on every call because a recycled row still shows its previous item's
        // text.
        viewHolder.inutItemEdit.setText(mList.get(position));
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.inut_item_edit)
        TextView inutItemEdit;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
