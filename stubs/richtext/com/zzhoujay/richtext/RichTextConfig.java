package com.zzhoujay.richtext;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

/**
 * Stand-in for zzhoujay RichText's RichTextConfig (the library is not served here): the builder
 * that RichText.from returns and into() renders. Only what the app uses.
 */
public class RichTextConfig {

    public static class RichTextConfigBuild {

        private final String source;
        private RichType type = RichType.html;

        RichTextConfigBuild(String source) {
            this.source = source;
        }

        /** Ties the render to a lifecycle owner; nothing to release here. */
        public RichTextConfigBuild bind(Object tag) {
            return this;
        }

        public RichTextConfigBuild type(RichType type) {
            this.type = type;
            return this;
        }

        /** Borders are drawn only around images, which are not loaded here. */
        public RichTextConfigBuild showBorder(boolean showBorder) {
            return this;
        }

        /** Image size bounds; images are not loaded here. */
        public RichTextConfigBuild size(int width, int height) {
            return this;
        }

        public void into(TextView textView) {
            if (type == RichType.html) {
                textView.setText(Html.fromHtml(source == null ? "" : source));
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                textView.setText(source);
            }
        }
    }
}
