package cn.sharesdk.demo.tpl.robolectric;

import org.robolectric.config.AndroidConfigurer;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Interceptors;
import org.robolectric.internal.bytecode.ShadowProviders;

/**
 * Loads org.apache.http from the normal class path (httpclient 4.5.14) instead of the old copies
 * in android-all, for every Robolectric test.
 */
public class AppAndroidConfigurer extends AndroidConfigurer {
    public AppAndroidConfigurer(ShadowProviders shadowProviders) {
        super(shadowProviders);
    }

    @Override
    public void configure(InstrumentationConfiguration.Builder builder, Interceptors interceptors) {
        super.configure(builder, interceptors);
        builder.doNotAcquirePackage("org.apache.http.");
    }
}
