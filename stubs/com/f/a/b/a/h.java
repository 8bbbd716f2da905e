// Stands in for the obfuscated Universal-Image-Loader QueueProcessingType (FIFO, LIFO), handing on
// to com.nostra13.universalimageloader.core.assist.QueueProcessingType.
package com.f.a.b.a;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public final class h {

	public static final h a = new h(QueueProcessingType.FIFO);
	public static final h b = new h(QueueProcessingType.LIFO);

	public final QueueProcessingType real;

	private h(QueueProcessingType real) {
		this.real = real;
	}
}
