package com.zzhoujay.richtext;

/**
 * Stand-in for zzhoujay RichText's RichType (the library is not served here): the kind of source
 * text. Only what the app uses.
 */
public enum RichType {
    html, markdown
}
