/*
 * App-level Glide module picked up by annotation processing; it overrides no defaults.
 */
package utils;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class CustomGlideModule extends AppGlideModule {
}
