// Stand-in for the ad SDK's entry point, with no network: it keeps the app id it was started with.
package c.b.b.a.e.a;

import android.content.Context;

public class B {
    private static B instance;
    public String appId;

    public static B a() {
        if (instance == null) {
            instance = new B();
        }
        return instance;
    }

    public void a(Context context, String appId, Object listener, Object settings) {
        this.appId = appId;
    }
}
