/*
 * A Glide app module that turns off manifest parsing, so Glide does not look for modules declared
 * in the manifest.
 */
package glide;

import com.bumptech.glide.module.AppGlideModule;

public class RobuGlideModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
