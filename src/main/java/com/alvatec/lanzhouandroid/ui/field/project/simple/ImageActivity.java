/*
 * Activity whose onCreate only calls the base class and sets no content view.
 */
package com.alvatec.lanzhouandroid.ui.field.project.simple;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public class ImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
