// Stand-in for the ad SDK's ad request; d_2.a_2 is its builder.
package c.b.b.a.a;

public class d_2 {
    // What the interstitial's loader takes.
    public final d_2 a = this;

    public static class a_2 {
        public d_2 a() {
            return new d_2();
        }
    }
}
