/*
 * Two-button dialog. The close button dismisses it, and the confirm button calls onLocalDelete on
 * the OnDeleteData listener while leaving the dialog open, so the listener's owner decides when to
 * dismiss. setOnDeleteData must have been called before the confirm button is tapped.
 */
package com.alvatec.lanzhouandroid.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatec.lanzhouandroid.R;

public class LocalDeletionDialog extends DialogFragment {

    private OnDeleteData onDeleteData;

    public static LocalDeletionDialog newInstance() {

        return new LocalDeletionDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.local_data_deletion_dialog, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    public void setOnDeleteData(OnDeleteData onDeleteData) {
        this.onDeleteData = onDeleteData;
    }

    @OnClick({R.id.data_deletion_closs, R.id.data_deletion_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.data_deletion_closs:
                dismiss();
                break;
            case R.id.data_deletion_ok:
                // The listener is read at tap time, so it may be set any time after creation as
                // long as it is non-null by then.
                onDeleteData.onLocalDelete();
                break;
        }
    }

    public interface OnDeleteData {
        void onLocalDelete();
    }
}
