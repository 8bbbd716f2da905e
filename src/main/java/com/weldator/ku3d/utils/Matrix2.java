/*
 * Holds an object's mesh arrays alongside buffers that mirror them. The update methods copy the
 * arrays into the buffers and reuse a buffer when it is already large enough. Only the vertex and
 * colour buffers have update methods.
 */
package com.weldator.ku3d.utils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * Mesh arrays of an object and the direct buffers GL reads them from.
 */
public final class Matrix2 {
	public float[] vertices;
	public float[] colors;
	public float[] texCoords;
	public short[] indices;
	public FloatBuffer vertexBuffer;
	public FloatBuffer colorBuffer;
	public FloatBuffer texCoordBuffer;
	public ShortBuffer indexBuffer;

	public void updateVertexBuffer() {
		vertexBuffer = copy(vertices, vertexBuffer);
	}

	public void updateColorBuffer() {
		colorBuffer = copy(colors, colorBuffer);
	}

	/**
	 * Copies the array into the buffer, growing it when too small. Four bytes per float, in native
	 * order so GL reads the values as written.
	 */
	private static FloatBuffer copy(float[] values, FloatBuffer buffer) {
		// A null array leaves the buffer as it was, including a null buffer.
		if (values == null) {
			return buffer;
		}
		if (buffer == null || buffer.capacity() < values.length) {
			// A direct buffer, because GL reads from native memory. Example: 12 floats need 48
			// bytes; a later array of 12 or fewer floats reuses that buffer.
			ByteBuffer bytes = ByteBuffer.allocateDirect(values.length * 4);
			bytes.order(ByteOrder.nativeOrder());
			buffer = bytes.asFloatBuffer();
		}
		((Buffer) buffer).position(0);
		buffer.put(values);
		((Buffer) buffer).position(0);
		return buffer;
	}
}
