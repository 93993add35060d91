/*
 * Handler the service registers in its scene callback; its constructor and a(float) are both
 * empty.
 */
package com.qualatia.lwp26;

class WallpaperUpdateHandler extends a.a.c.i.b {


	WallpaperUpdateHandler(LiveWallpaperService service) {
	}


	@Override
	public void a(float pSecondsElapsed) {
	}
}
