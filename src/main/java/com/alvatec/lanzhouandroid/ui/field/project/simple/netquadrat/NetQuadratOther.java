/*
 * Shows the quadrat's extra template fields by parsing the JSON list string of the host's
 * NetQuadrat into ShowOptions items for NetTemplateAdapter. Parsing happens once in
 * onActivityCreated, after the view is bound.
 */
package com.alvatec.lanzhouandroid.ui.field.project.simple.netquadrat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.data.litepal.bean.ShowOptions;
import com.alvatec.lanzhouandroid.ui.BaseFragment;

import compat.json.TypeToken;

import java.util.List;

import zenvavik.bean.NetQuadrat;

public class NetQuadratOther extends BaseFragment {
    @BindView(R.id.quadrat_other_list)
    ListView quadratOtherList;

    private NetTemplateAdapter netTemplateAdapter;

    public static NetQuadratOther newInstance() {
        return new NetQuadratOther();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.quadrat_other_fragment,container,false);
        ButterKnife.bind(this,v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    private void initData(){
        NetQuadrat netQuadrat = ((NetQuadratInformationForm)getActivity()).getNetQuadrat();

        // A null or empty string skips parsing, and the list is left with no adapter, so it shows
        // nothing.
        if (netQuadrat.getJsonOption()!= null && !netQuadrat.getJsonOption().equals("")){
            Gson gson = new Gson();
            // The anonymous TypeToken subclass captures List<ShowOptions> as the target type, so
            // Gson builds ShowOptions elements, and malformed JSON throws JsonSyntaxException.
            List<ShowOptions> showOptions = gson.fromJson(netQuadrat.getJsonOption(),
                    new TypeToken<List<ShowOptions>>(){}.getType());
            netTemplateAdapter = new NetTemplateAdapter(getContext(),showOptions);
            quadratOtherList.setAdapter(netTemplateAdapter);
        }
    }
    @Override
    public void Network() {
    }
    @Override
    public void noNetwork() {
    }
}
