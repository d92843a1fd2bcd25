/*
 * Stand-in for the native game's renderer: the C++ game that draws into the GL view is not in this
 * source, so this renderer only clears each frame.
 */
package org.cocos2dx.lib;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * GLSurfaceView calls these on its render thread: onSurfaceCreated for each new surface,
 * onSurfaceChanged on each resize and onDrawFrame for every frame.
 */
public class Cocos2dxRenderer implements GLSurfaceView.Renderer {

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		gl.glClearColor(0f, 0f, 0f, 1f);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		gl.glViewport(0, 0, width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		// Each frame only clears to the opaque black set in onSurfaceCreated.
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
	}
}
