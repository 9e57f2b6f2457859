package me.yokeyword.fragmentation;

/**
 * Stand-in for Fragmentation's ISupportActivity (the library is not served here): the mark that an
 * activity may host SupportFragments. Only what the app uses.
 */
public interface ISupportActivity {
}
