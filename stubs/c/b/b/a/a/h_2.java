// Stand-in for the ad SDK's interstitial, with no network: a load makes an ad ready at once, and
// showing a ready one uses it up and reports it closed.
package c.b.b.a.a;

import android.content.Context;

public class h_2 {
    public final Loader a_5 = new Loader();
    public String adUnitId;
    public b_2 listener;

    public h_2(Context context) {
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    public boolean a() {
        return a_5.request != null;
    }

    public class Loader {
        // The request of the ad that is ready, or null when none is.
        public d_2 request;

        public void a(d_2 request) {
            this.request = request;
        }

        public void c() {
            if (request == null) {
                return;
            }
            request = null;
            if (listener != null) {
                listener.a();
            }
        }
    }
}
