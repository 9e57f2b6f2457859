package com.alvatec.lanzhouandroid.ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 界面基类: 各界面自己设置布局并绑定控件
 */
public class BaseActivity extends AppCompatActivity {
}
