/*
 * Stand-in adapter: the queue order under the obfuscated name the app uses, mapped to
 * universal-image-loader 1.9.5's QueueProcessingType.
 */
package com.c.a.b.a;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public enum h {
	FIFO(QueueProcessingType.FIFO), LIFO(QueueProcessingType.LIFO);

	public final QueueProcessingType type;

	h(QueueProcessingType type) {
		this.type = type;
	}
}
