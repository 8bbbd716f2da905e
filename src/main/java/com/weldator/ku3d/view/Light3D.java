/*
 * Plain holder of light and material values with no behaviour, so every field is read and written
 * directly.
 */
package com.weldator.ku3d.view;

/**
 * Parameters of GL_LIGHT0 and the material lit by it. spot 1 makes it a spot light.
 */
public class Light3D {
	public float[] ambient;
	public float[] diffuse;
	public float[] specular;
	public float[] position;
	public float[] spotDirection;
	public float[] materialAmbient;
	public float[] materialDiffuse;
	public int spot;
	public boolean enabled;
}
