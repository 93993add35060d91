// Stand-in for the drawing engine, not the engine itself: texture options.
package org.andengine.opengl.c;

public class e {
    public static final e g = new e();
}
