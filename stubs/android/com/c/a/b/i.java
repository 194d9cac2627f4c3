/*
 * Stand-in adapter: the configuration builder under the obfuscated name the app uses, over
 * universal-image-loader 1.9.5's ImageLoaderConfiguration.Builder.
 */
package com.c.a.b;

import android.content.Context;

import com.c.a.b.a.h;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class i {
	private final ImageLoaderConfiguration.Builder builder;

	public i(Context context) {
		builder = new ImageLoaderConfiguration.Builder(context);
	}

	/** thread pool size */
	public i a(int size) {
		builder.threadPoolSize(size);
		return this;
	}

	/** largest width and height kept in the memory cache */
	public i a(int width, int height) {
		builder.memoryCacheExtraOptions(width, height);
		return this;
	}

	/** keep one size of each image in memory */
	public i a() {
		builder.denyCacheImageMultipleSizesInMemory();
		return this;
	}

	public i a(FileNameGenerator generator) {
		builder.diskCacheFileNameGenerator(generator);
		return this;
	}

	/** disk cache size in bytes */
	public i b(int size) {
		builder.diskCacheSize(size);
		return this;
	}

	public i a(h order) {
		builder.tasksProcessingOrder(order.type);
		return this;
	}

	/** debug logs */
	public i b() {
		builder.writeDebugLogs();
		return this;
	}

	public g c() {
		return new g(builder.build());
	}
}
