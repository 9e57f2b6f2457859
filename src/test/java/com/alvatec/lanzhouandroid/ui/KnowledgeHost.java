package com.alvatec.lanzhouandroid.ui;

import android.os.Bundle;
import android.widget.FrameLayout;

import me.yokeyword.fragmentation.SupportActivity;

/** TEMPORARY host until MainActivity lands. */
public class KnowledgeHost extends SupportActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frame = new FrameLayout(this);
        frame.setId(0x7f7f0001);
        setContentView(frame);
        getSupportFragmentManager().beginTransaction().add(0x7f7f0001, KnowledgeBaseFragment.newInstance()).commitNow();
    }
}
