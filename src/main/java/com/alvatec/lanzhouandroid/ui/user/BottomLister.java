package com.alvatec.lanzhouandroid.ui.user;

/**
 * The choice made in a BottomListDialog (null for "none of these" in the plant dialog).
 */
public interface BottomLister {
    void onItemClick(String name);
}
