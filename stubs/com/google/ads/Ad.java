// Stand-in for the AdMob SDK's ad interface (an ad service, not rebuilt here).
package com.google.ads;

/**
 * Declares no methods, unlike the SDK's Ad interface, which has loading methods.
 */
public interface Ad {
}
