package c.a.a.a;

/**
 * Starts a StringBuilder with the given text.
 */
public class a_2 {
    public static StringBuilder a(String text) {
        return new StringBuilder(text);
    }
}
