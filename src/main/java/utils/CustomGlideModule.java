package utils;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Overrides nothing, so Glide runs with its default options.
 */
public class CustomGlideModule extends AppGlideModule {
}
