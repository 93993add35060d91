// Stand-in for the drawing engine, not the engine itself: a modifier looped for ever.
package a.a.c.e;

public class c {
    /** The looped modifier, a d or an e. */
    public final Object modifier;

    public c(Object modifier) {
        this.modifier = modifier;
    }
}
