// Stand-in for the drawing engine, not the engine itself: how a vertex buffer is drawn.
package org.andengine.opengl.d;

public enum a_2 {
    STATIC
}
