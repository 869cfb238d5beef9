// Stand-in for Matisse's MimeType: the image types the picker can offer.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
	JPEG("image/jpeg"),
	PNG("image/png"),
	GIF("image/gif"),
	BMP("image/x-ms-bmp"),
	WEBP("image/webp");

	private final String mMimeTypeName;

	MimeType(String mimeTypeName) {
		mMimeTypeName = mimeTypeName;
	}

	public static Set<MimeType> allOf() {
		return EnumSet.allOf(MimeType.class);
	}

	@Override
	public String toString() {
		return mMimeTypeName;
	}
}
