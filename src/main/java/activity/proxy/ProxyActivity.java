package activity.proxy;

import android.app.Activity;
import android.content.Context;

/**
 * An Activity-typed context over another context, for the ad loads (banners) whose SDK wants an
 * activity when none is in the foreground.
 */
public class ProxyActivity extends Activity {
    public ProxyActivity(Context base) {
        attachBaseContext(base);
    }
}
