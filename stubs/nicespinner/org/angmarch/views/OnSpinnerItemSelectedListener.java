package org.angmarch.views;

import android.view.View;

/**
 * Stand-in for nice-spinner's listener (the library is not served here): an entry was chosen from the
 * drop-down.
 */
public interface OnSpinnerItemSelectedListener {
    void onItemSelected(NiceSpinner parent, View view, int position, long id);
}
