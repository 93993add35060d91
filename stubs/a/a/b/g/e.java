// Stand-in for the drawing engine, not the engine itself: the screen orientation the engine keeps.
package a.a.b.g;

public enum e {
    LANDSCAPE_FIXED, PORTRAIT_FIXED
}
