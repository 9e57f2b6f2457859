/*
 * Shows a list of Multi_record values as editable text rows. Null entries are blank slots, and a
 * null last entry is shown as an add icon. When a field loses focus, its trimmed text is reported
 * to the Inputface callback with the row position. Tapping the add icon turns that row into a
 * focused edit field and then calls OnAddInput. Both handlers use the callback set through
 * setInputface.
 */
package com.alvatec.lanzhouandroid.ui.field.project.simple.quadrat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.data.litepal.bean.Multi_record;

import java.util.List;

public class InputAdapter extends ArrayAdapter<Multi_record> {

    private List<Multi_record> mList;
    private Context mContext;
    private LayoutInflater inflater;
    private Inputface inputface;

    public InputAdapter(@NonNull Context context, @NonNull List<Multi_record> list) {
        super(context, 0, list);
        mList = list;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Nullable
    @Override
    public Multi_record getItem(int position) {
        return mList.get(position);
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        final Multi_record multi_record = mList.get(position);
        final ViewHolder holder;

        // Rows are inflated only when none can be recycled, and the holder is kept in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.input_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // For a record the text is set and the edit field is shown.
        if (multi_record != null) {
            holder.inutItemAdd.setVisibility(View.GONE);
            holder.inutItemEdit.setVisibility(View.VISIBLE);
            holder.inutItemEdit.setText(mList.get(position).getValue());
        } else {
            // The text is cleared so that a recycled row does not keep an earlier value. With four
            // entries whose last one is null, position 3 shows the add icon; a null at position 1
            // shows an empty edit field instead.
            holder.inutItemEdit.setText("");
            if ((position) == mList.size() - 1) {
                holder.inutItemAdd.setVisibility(View.VISIBLE);
                holder.inutItemEdit.setVisibility(View.GONE);
            } else {
                holder.inutItemAdd.setVisibility(View.GONE);
                holder.inutItemEdit.setVisibility(View.VISIBLE);
            }
        }

        final ViewHolder viewHolder = holder;

        // The listener is rebuilt on each bind so it reports the row's current position. Only
        // losing focus counts: " 3.5 " is sent as "3.5", while an empty field, spaces only, or
        // ".5" are not sent.
        holder.inutItemEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String value = viewHolder.inutItemEdit.getText().toString().trim();
                    if (!value.equals("") && !value.startsWith(".")) {
                        inputface.OnEditInput(value, position);
                    }
                }
            }
        });

        // Makes the edit field visible, focusable in touch mode and focused, then calls
        // OnAddInput. The list entry itself is not changed here.
        holder.inutItemAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.inutItemAdd.setVisibility(View.GONE);
                viewHolder.inutItemEdit.setVisibility(View.VISIBLE);
                viewHolder.inutItemEdit.setFocusableInTouchMode(true);
                viewHolder.inutItemEdit.setFocusable(true);
                viewHolder.inutItemEdit.requestFocus();
                inputface.OnAddInput();
            }
        });

        return convertView;
    }

    public void setInputface(Inputface inputface) {
        this.inputface = inputface;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not follow a record when the list changes.
        return position;
    }

    static class ViewHolder {

        @BindView(R.id.inut_item_edit)
        EditText inutItemEdit;
        @BindView(R.id.inut_item_add)
        ImageView inutItemAdd;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface Inputface {
        void OnAddInput();

        void OnEditInput(String value,int position);
    }
}
