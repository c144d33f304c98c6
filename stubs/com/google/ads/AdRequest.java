// Stand-in for the AdMob SDK's ad request (an ad service, not rebuilt here).
package com.google.ads;

public class AdRequest {
	public enum ErrorCode { INVALID_REQUEST, NO_FILL, NETWORK_ERROR, INTERNAL_ERROR }
}
