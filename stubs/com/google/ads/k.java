// Stand-in for the AdMob SDK's ad listener (an ad service, not rebuilt here): a = received or
// failed, b = screen shown, c = screen dismissed, d = left the application.
package com.google.ads;

public interface k {
	void a(j ad);
	void a(j ad, AdRequest.ErrorCode errorCode);
	void b(j ad);
	void c(j ad);
	void d(j ad);
}
