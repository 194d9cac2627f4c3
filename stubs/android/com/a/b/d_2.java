/*
 * Stand-in adapter: the QR code writer under the obfuscated name the app uses, over zxing core's
 * MultiFormatWriter.
 */
package com.a.b;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

public final class d_2 {

	private final MultiFormatWriter writer = new MultiFormatWriter();

	public BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
			Map<EncodeHintType, ?> hints) throws WriterException {
		return writer.encode(contents, format, width, height, hints);
	}
}
