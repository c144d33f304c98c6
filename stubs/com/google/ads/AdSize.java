// Stand-in for the AdMob SDK's banner sizes (an ad service, not rebuilt here).
package com.google.ads;

public class AdSize {
	/**
	 * Only the 320 by 50 banner exists here, whereas the SDK also defines other sizes.
	 */
	public static final AdSize BANNER = new AdSize(320, 50);

	final int width;
	final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
