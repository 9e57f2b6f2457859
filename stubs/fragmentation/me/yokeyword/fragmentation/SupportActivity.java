package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for Fragmentation's SupportActivity (the library is not served here): the app uses it only
 * as an AppCompatActivity that may host SupportFragments.
 */
public class SupportActivity extends AppCompatActivity implements ISupportActivity {
}
