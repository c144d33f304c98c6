// Stand-in for the obfuscated notification builder of a support library: hands every call on to
// android.app.Notification.Builder.
package a.a.a.a;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public class e {
	private final Notification.Builder builder;

	public e(Context context) {
		builder = new Notification.Builder(context);
	}

	public e a(PendingIntent intent) { builder.setContentIntent(intent); return this; }
	public e a(int icon) { builder.setSmallIcon(icon); return this; }
	public e a(CharSequence title) { builder.setContentTitle(title); return this; }
	public e b(CharSequence text) { builder.setContentText(text); return this; }
	public e c(CharSequence ticker) { builder.setTicker(ticker); return this; }
	public e a(Bitmap icon) { builder.setLargeIcon(icon); return this; }
	public e a(boolean autoCancel) { builder.setAutoCancel(autoCancel); return this; }
	public e a(long when) { builder.setWhen(when); return this; }
	public Notification a() { return builder.build(); }
}
