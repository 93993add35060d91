// Stand-in for the drawing engine, not the engine itself: the GL state handed to a surface change.
package org.andengine.opengl.util;

public class d {
}
