// Stand-in for the drawing engine, not the engine itself: the vertex buffer manager.
package org.andengine.opengl.d;

public class f {
}
