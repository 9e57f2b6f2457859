/*
 * ArrayAdapter that shows one editable row per Species and reports what the user types back
 * through an Inputface callback. getView reuses a row's ViewHolder from the view tag and fills
 * name, weights, coverage, heights and density from the Species at that position. It then attaches
 * listeners that, when a field loses focus, report the field's trimmed text if that text is not
 * empty. Clicking the select text moves focus to the row layout, so a field being edited loses
 * focus and reports its text before onDelete runs. setInputface has to be called before the user
 * edits or clicks a row.
 */
package com.alvatec.lanzhouandroid.ui.field.project.simple.quadrat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatec.lanzhouandroid.R;

import java.util.List;

public class SpeciesAdapter extends ArrayAdapter<Species> {
    /**
     * The same list object is handed to the superclass, and getCount, getItem and getView all read
     * this list directly.
     */
    private List<Species> mList;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Receives every edit and delete event, and stays null until setInputface is called.
     */
    private Inputface inputface;

    public SpeciesAdapter(@NonNull Context context, @NonNull List<Species> objects) {
        // Resource id 0 is passed because getView inflates its own row layout and does not rely on
        // ArrayAdapter to do it.
        super(context, 0,objects);
        this.mList = objects;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Nullable
    @Override
    public Species getItem(int i) {
        return mList.get(i);
    }


    @Override
    public long getItemId(int i) {
        // The position also serves as the id, so a row's id changes when items before it are
        // inserted or removed.
        return i;
    }
    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final Species species = mList.get(position);
        final ViewHolder viewHolder;
        // A new row is inflated and its holder stored in the tag only when there is no recycled
        // view; a recycled view already carries a holder set here, which the cast below relies on.
        if (convertView == null){
            convertView = inflater.inflate(R.layout.species_information_item,parent,false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (species != null){

            viewHolder.speclesInformationName.setText(species.getName());

            // Only the exact text "0.0" leaves the field empty. Other forms such as "0" are
            // shown.
            if (!species.getDry_weight().equals("0.0")){
                viewHolder.speclesInformationDryWeight.setText(species.getDry_weight());
            } else {
                viewHolder.speclesInformationDryWeight.setText("");
            }

            if (!species.getFresh_weight().equals("0.0")){
                viewHolder.speclesInformationFreshWeight.setText(species.getFresh_weight());
            } else {
                viewHolder.speclesInformationFreshWeight.setText("");
            }

            if (!species.getCoverage().equals("0.0")){
                viewHolder.speclesInformationCoverage.setText(species.getCoverage());
            } else {
                viewHolder.speclesInformationCoverage.setText("");
            }

            List<String> highlys = species.getHighs();

            // Writes the heights into the first highlys.size() children in order; for example,
            // three values fill children 0, 1 and 2.
            for (int i = 0 ; i < highlys.size() ; i ++){
                ((EditText)viewHolder.speclesInformationHighly.getChildAt(i)).setText(highlys.get(i));
            }

            // A density of 0 leaves the field empty.
            if (species.getDensity() != 0){
                // Joining the double with an empty string gives its Java text form, so 2.5 shows
                // as "2.5" and 1 shows as "1.0".
                viewHolder.speclesInformationDensity.setText(species.getDensity() + "");
            } else {
                viewHolder.speclesInformationDensity.setText("");
            }

            // Listeners are set anew on every getView call, replacing those left from the row's
            // previous position, so each listener reports the position the row is now showing.
            for (int i = 0; i < viewHolder.speclesInformationHighly.getChildCount(); i++) {
                EditText childAt = (EditText) viewHolder.speclesInformationHighly.getChildAt(i);
                // Copied into a final local so the listener can capture the child index, since i
                // itself changes on each loop.
                final int finalI = i;
                childAt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        if (!b){
                            String value = childAt.getText().toString().trim();
                            if (!value.equals("")){
                                // Sends the trimmed text with the row position and the child
                                // index; for example, the second height box of row 4 gives
                                // position 4 and index 1.
                                inputface.OnEditInput(value, position, finalI);
                            }
                        }
                    }
                });
            }

            viewHolder.speclesInformationSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewHolder.speclesInformationLayout.setFocusable(true);
                    viewHolder.speclesInformationLayout.setFocusableInTouchMode(true);
                    viewHolder.speclesInformationLayout.requestFocus();
                    inputface.onDelete(position);
                }
            });

            viewHolder.speclesInformationDensity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    // Only a loss of focus with non-empty text sends an event, so clearing a field
                    // to blank sends nothing.
                    if (!b){
                        if (!viewHolder.speclesInformationDensity.getText().toString().trim().equals("")){
                            inputface.OnDensity(viewHolder.speclesInformationDensity.getText().toString().trim(),position);
                        }
                    }
                }
            });

            viewHolder.speclesInformationDryWeight.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (!b){
                        if (!viewHolder.speclesInformationDryWeight.getText().toString().trim().equals("")){
                            // The first argument tells the callback which field changed: 1 for dry
                            // weight, 2 for fresh weight and 3 for coverage.
                            inputface.onValue(1, position,viewHolder.speclesInformationDryWeight.getText().toString().trim());
                        }
                    }
                }
            });

            viewHolder.speclesInformationFreshWeight.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (!b){
                        if (!viewHolder.speclesInformationFreshWeight.getText().toString().trim().equals("")){
                            inputface.onValue(2, position,viewHolder.speclesInformationFreshWeight.getText().toString().trim());
                        }
                    }
                }
            });

            viewHolder.speclesInformationCoverage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (!b){
                        if (!viewHolder.speclesInformationCoverage.getText().toString().trim().equals("")){
                            inputface.onValue(3, position,viewHolder.speclesInformationCoverage.getText().toString().trim());
                        }
                    }
                }
            });
        }

        return convertView;
    }


    public void setInputface(Inputface inputface) {
        this.inputface = inputface;
    }

    /**
     * Callback contract: OnEditInput is for a height box, OnDensity for density, onValue for the
     * two weights and coverage, and onDelete for the select click; every string argument arrives
     * trimmed and non-empty.
     */
    public interface Inputface{
        void OnEditInput(String input, int position, int index);
        void OnDensity(String input, int position);
        void onDelete(int position);
        void onValue(int which, int position, String values);
    }

    /**
     * Holds one row's views; it is built once per inflated row and kept in that row's tag.
     */
    static class ViewHolder {

        @BindView(R.id.specles_information_name)
        TextView speclesInformationName;
        @BindView(R.id.specles_information_select)
        TextView speclesInformationSelect;
        @BindView(R.id.specles_information_highly)
        LinearLayout speclesInformationHighly;
        @BindView(R.id.specles_information_density)
        EditText speclesInformationDensity;
        @BindView(R.id.specles_information_select_layout)
        LinearLayout speclesInformationSelectLayout;
        @BindView(R.id.specles_information_coverage)
        EditText speclesInformationCoverage;
        @BindView(R.id.specles_information_fresh_weight)
        EditText speclesInformationFreshWeight;
        @BindView(R.id.specles_information_dry_weight)
        EditText speclesInformationDryWeight;
        @BindView(R.id.specles_information_layout)
        LinearLayout speclesInformationLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
