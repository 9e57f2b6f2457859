/*
 * A list adapter that shows one row per ShowOptions and writes each edit back to that option's
 * database row. Options of type 3 show a tappable text; tapping it opens a bottom dialog that
 * lists the comma-separated choices from info, and picking one stores it. Other types show an
 * EditText, plain text for type 2 and signed decimal numbers otherwise, whose trimmed value is
 * saved when it loses focus. Rows are reused through a ViewHolder kept as the row view's tag.
 */
package com.alvatec.lanzhouandroid.ui.field.project;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.data.litepal.bean.ShowOptions;
import com.alvatec.lanzhouandroid.ui.BottomAdapter;
import com.alvatec.lanzhouandroid.widget.MyListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddTemplateAdapter extends ArrayAdapter<ShowOptions> {
    private Context context;
    private List<ShowOptions> mList;
    private LayoutInflater inflater;


    public AddTemplateAdapter(@NonNull Context context, @NonNull List<ShowOptions> objects) {
        super(context, 0, objects);
        this.mList = objects;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow list order rather than database ids.
        return position;
    }

    @Override
    public int getCount() {
        // The count and items come from the same list passed to super, so changes to that list
        // show up here.
        return mList.size();
    }

    @Nullable
    @Override
    public ShowOptions getItem(int position) {
        return mList.get(position);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final ShowOptions showOptions = mList.get(position);
        AddTemplateAdapter.ViewHolder holder;
        // A new row is inflated and tagged with its holder only when no view is passed in for
        // reuse. Otherwise the stored holder is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.add_template_item, parent, false);
            holder = new AddTemplateAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AddTemplateAdapter.ViewHolder) convertView.getTag();
        }
        if (showOptions != null) {
            holder.templateItemName.setText(showOptions.getcName());
            if (showOptions.getType() == 3) {
                // For info "a,b,c" the dialog offers the three choices "a", "b" and "c".
                List<String> list = Arrays.asList(showOptions.getInfo().split(","));
                final List<String> options = new ArrayList<>(list);

                final AddTemplateAdapter.ViewHolder finalHolder = holder;
                // The listener is replaced on every bind, so a reused row opens choices for the
                // option it shows now.
                holder.templateItemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setDialog(options, finalHolder.templateItemSp, showOptions);
                    }
                });
                // The choice row is shown and the text field hidden. The else branch does the
                // opposite, so a reused row never shows both.
                holder.templateItemSp.setText(showOptions.getValue());
                holder.templateItemLayout.setVisibility(View.VISIBLE);
                holder.templateItemValue.setVisibility(View.GONE);
            } else {
                if (showOptions.getType() == 2) {
                    holder.templateItemValue.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    holder.templateItemValue.setInputType(InputType.TYPE_CLASS_NUMBER
                            |InputType.TYPE_NUMBER_FLAG_SIGNED|InputType.TYPE_NUMBER_FLAG_DECIMAL);
                }
                final AddTemplateAdapter.ViewHolder finalHolder = holder;
                // The focus listener is set again on each bind and captures this position's
                // option, so a reused EditText saves into the right row.
                holder.templateItemValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (!hasFocus) {
                            // Only non-empty text is saved, so clearing a field keeps the old
                            // stored value. For example, "  12.5 " is stored as "12.5".
                            if (!finalHolder.templateItemValue.getText().toString().trim().equals("")) {
                                showOptions.setValue(finalHolder.templateItemValue.getText().toString().trim());
                                showOptions.update(showOptions.getId());
                            }
                        }
                    }
                });
                // A null value clears the field, so a reused row does not keep text from another
                // option.
                if (showOptions.getValue() != null)
                    holder.templateItemValue.setText(showOptions.getValue());
                else
                    holder.templateItemValue.setText("");
                holder.templateItemLayout.setVisibility(View.GONE);
                holder.templateItemValue.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    private void setDialog(final List<String> options, final TextView textView, final ShowOptions showOptions) {
        final Dialog dialog = new Dialog(getContext(), R.style.BottomDialog);
        // The view is inflated with no parent because it becomes the dialog's content view.
        LinearLayout root = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.bottom_list_dialog, null);
        MyListView myListView = root.findViewById(R.id.bottom_dialog_list);
        root.findViewById(R.id.bottom_item_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        BottomAdapter bottomAdapter = new BottomAdapter(context, options);
        myListView.setAdapter(bottomAdapter);
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // The chosen text updates both the visible row and the option's stored value in
                // one step.
                String spinner = options.get(position);
                textView.setText(spinner);
                showOptions.setValue(spinner);
                showOptions.update(showOptions.getId());
            }
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        // The dialog window spans the full screen width and sits at the bottom.
        params.width = context.getResources().getDisplayMetrics().widthPixels;
        // Measuring with 0 specs (UNSPECIFIED) gives the content's natural height, which becomes
        // the window height.
        root.measure(0, 0);
        params.height = root.getMeasuredHeight();
        params.alpha = 9;
        window.setAttributes(params);
        dialog.show();
    }

    /**
     * ButterKnife.bind fills these fields through AddTemplateAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.template_item_name)
        TextView templateItemName;
        @BindView(R.id.template_item_value)
        EditText templateItemValue;
        @BindView(R.id.template_item_sp)
        TextView templateItemSp;
        @BindView(R.id.template_item_layout)
        LinearLayout templateItemLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
