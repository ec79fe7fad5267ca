// Stand-in for AndEngine's RatioResolutionPolicy: the aspect ratio the view would keep on a device.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
