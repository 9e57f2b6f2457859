package me.yokeyword.fragmentation;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for Fragmentation's SupportFragment (the library is not served here): a Fragment whose
 * host activity must be an ISupportActivity, as the library requires.
 */
public class SupportFragment extends Fragment {

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(getActivity() instanceof ISupportActivity)) {
            throw new RuntimeException(getActivity() + " must impl ISupportActivity!");
        }
    }
}
