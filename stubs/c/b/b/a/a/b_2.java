// Stand-in for the ad SDK's ad listener: a() comes when a shown interstitial is closed.
package c.b.b.a.a;

public abstract class b_2 {
    public void a() {
    }

    public void d() {
    }

    public void e() {
    }
}
