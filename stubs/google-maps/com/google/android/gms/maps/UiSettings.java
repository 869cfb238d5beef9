// Stand-in for Google Maps' UiSettings: the gesture settings of a GoogleMap.
package com.google.android.gms.maps;

public final class UiSettings {

	private boolean rotateGesturesEnabled = true;
	private boolean scrollZoomTiltGesturesEnabled = true;

	UiSettings() {
	}

	public void setRotateGesturesEnabled(boolean enabled) {
		rotateGesturesEnabled = enabled;
	}

	public void setAllGesturesEnabled(boolean enabled) {
		rotateGesturesEnabled = enabled;
		scrollZoomTiltGesturesEnabled = enabled;
	}
}
