/*
 * Holds the particle pool, config and GL buffers of one emitter and draws it as textured, colored
 * quads with OpenGL ES 1.x fixed-function calls. The constructor sizes every per-particle array by
 * config.maxParticles and fills the index and texture-coordinate buffers once, while
 * ParticleAnimation writes positions and colors each frame and sets drawCount. start, stop and
 * reset switch emission and empty the pool. drawContent uploads the bitmap texture on first use,
 * pads it to power-of-two sizes if the upload throws, and keeps requesting redraws while emitting
 * or while particles remain.
 */
package com.weldator.ku3d.particle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.weldator.ku3d.render.TextureUtils;
import com.weldator.ku3d.utils.Matrix2;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.microedition.khronos.opengles.GL10;

public final class ParticleView extends com.weldator.ku3d.view.Object3D implements com.weldator.ku3d.animation.Controllable {
    /**
     * Package-private state shared with ParticleAnimation, which reads and writes these fields
     * directly.
     */
    int particleCount;
    float elapsedTime;
    float emitAccumulator;
    Particle[] particles;
    ParticleConfig config = null;
    private int textureId = 0;
    /**
     * Fraction of the texture covered by the bitmap; stays 1 unless the bitmap had to be padded.
     */
    private float texScaleX = 1;
    private float texScaleY = 1;

    private Bitmap bitmap = null;
    int drawCount;
    /**
     * Finished and cleared by ParticleAnimation once emission has stopped and no particle is left.
     */
    public com.weldator.ku3d.animation.Animation3D nextAnimation = null;
    public boolean emitting;


    ParticleView(Bitmap bitmap, ParticleConfig config) {
        super();
        this.bitmap = bitmap;
        this.config = config;
        particles = new Particle[config.maxParticles];

        this.matrix = new Matrix2();
        // Four corners per particle, with 2 floats each for position and 4 floats each (RGBA) for
        // color.
        matrix.vertices = new float[config.maxParticles * 4 *2];
        matrix.colors = new float[config.maxParticles * 4 *4];
        matrix.updateVertexBuffer();
        matrix.updateColorBuffer();
        if (matrix.indices == null) {
            matrix.indices = new short[config.maxParticles * 6];
        }
        // Quad i uses vertices 4i to 4i+3 as triangles (0,1,2) and (3,2,1), e.g. i = 2 gives 8, 9,
        // 10, 11, 10, 9; short indices limit the pool to 8192 particles.
        for (short i = 0; i < config.maxParticles; i++) {
            matrix.indices[i * 6 + 0] = (short) (i * 4 + 0);
            matrix.indices[i * 6 + 1] = (short) (i * 4 + 1);
            matrix.indices[i * 6 + 2] = (short) (i * 4 + 2);
            matrix.indices[i * 6 + 3] = (short) (i * 4 + 3);
            matrix.indices[i * 6 + 4] = (short) (i * 4 + 2);
            matrix.indices[i * 6 + 5] = (short) (i * 4 + 1);
        }
        // upload the indices into a direct buffer, growing it when too small
        if (matrix.indices != null) {
            if (matrix.indexBuffer == null || matrix.indexBuffer.capacity() < matrix.indices.length) {
                // Two bytes per short, in native byte order as GL expects for client arrays.
                ByteBuffer buffer = ByteBuffer.allocateDirect(matrix.indices.length * 2);
                buffer.order(ByteOrder.nativeOrder());
                matrix.indexBuffer = buffer.asShortBuffer();
            }
            ((Buffer) matrix.indexBuffer).position(0);
            matrix.indexBuffer.put(matrix.indices);
            ((Buffer) matrix.indexBuffer).position(0);
        }
        updateTexCoords();

        particleCount = 0;
        elapsedTime = 0;
    }

    @Override
    public final void start() {
        emitting = true;
        // emitAccumulator is left as it is, unlike in stop and reset.
        particleCount = 0;
        elapsedTime = 0;
    }

    @Override
    public final void stop() {
        emitting = false;
        particleCount = 0;
        elapsedTime = 0;
        emitAccumulator = 0;
    }

    @Override
    public final void reset() {
        emitting = false;
        particleCount = 0;
        elapsedTime = 0;
        emitAccumulator = 0;
    }


    @Override
    public final void setupGl(GL10 gl) {
        super.setupGl(gl);
        // Deleting and zeroing the texture id makes the next drawContent upload the bitmap again.
        if (textureId != 0) {
            gl.glDeleteTextures(1, new int[]{textureId}, 0);
            textureId = 0;
        }
    }

    private boolean loadTexture(GL10 gl) {
        if (null != bitmap) {
            try {
                textureId = TextureUtils.loadBitmapTexture(gl, bitmap);
            } catch (UnsupportedOperationException e) {
                // When the upload throws UnsupportedOperationException, the bitmap is drawn into
                // the top-left of a power-of-two bitmap, e.g. 100x60 becomes 128x64 with scales
                // 0.78125 and 0.9375. Later reloads use the padded bitmap.
                Bitmap bmp = bitmap;
                Bitmap padded = Bitmap.createBitmap(
                        TextureUtils.nextPowerOfTwo(bmp.getWidth()),
                        TextureUtils.nextPowerOfTwo(bmp.getHeight()),
                        Bitmap.Config.ARGB_8888);
                bitmap = padded;
                Canvas canvas = new Canvas(padded);
                canvas.drawBitmap(bmp, 0, 0, new Paint());
                texScaleX = (float) bmp.getWidth() / padded.getWidth();
                texScaleY = (float) bmp.getHeight() / padded.getHeight();
                textureId = TextureUtils.loadBitmapTexture(gl, padded);
            }
            // Rewrites the texture coordinates so each quad samples only the area covered by the
            // original image.
            updateTexCoords();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void drawContent(GL10 gl) {
        super.drawContent(gl);
        // Without a bitmap nothing is drawn, and the load is retried on the next frame.
        if (textureId == 0 && !loadTexture(gl)) {
            return;
        }
        if (emitting || particleCount != 0) {

            //开始特效
            gl.glRotatef(180.0f,0.0f,1.0f,0.0f);
            gl.glRotatef(180.0f,0.0f,0.0f,1.0f);
            gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
            gl.glVertexPointer(2, GL10.GL_FLOAT, 0, matrix.vertexBuffer);
            gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
            gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, matrix.texCoordBuffer);
            gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
            gl.glColorPointer(4, GL10.GL_FLOAT, 0, matrix.colorBuffer);
            gl.glEnable(GL10.GL_TEXTURE_2D);
            gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
            // Blending comes from the config only for this draw and is reset to standard alpha
            // blending right after.
            gl.glBlendFunc(config.blendFuncSource, config.blendFuncDestination);
            // Six indices per live quad, so only the first drawCount slots are drawn.
            gl.glDrawElements(GL10.GL_TRIANGLES, drawCount * 6, GL10.GL_UNSIGNED_SHORT, matrix.indexBuffer);
            gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
            gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
            gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
            gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
            gl.glDisable(GL10.GL_TEXTURE_2D);

            // Keeps frames coming while particles are emitted or still alive.
            requestRedraw();
            //回正
            gl.glRotatef(180.0f,0.0f,1.0f,0.0f);
            gl.glRotatef(180.0f,0.0f,0.0f,1.0f);
        }
    }

    private void updateTexCoords() {
        if (matrix.texCoords == null) {
            // Corners 1 to 4 get (0,0), (sx,0), (0,sy), (sx,sy), matching the corner order the
            // animation writes.
            matrix.texCoords = new float[config.maxParticles * 4 * 2];
        }
        for (int i = 0; i < config.maxParticles; i++) {
            // U0
            matrix.texCoords[i * 4 * 2 + 0] = 0;
            // V0
            matrix.texCoords[i * 4 * 2 + 1] = 0;
            // U1
            matrix.texCoords[i * 4 * 2 + 2] = texScaleX;
            // V1
            matrix.texCoords[i * 4 * 2 + 3] = 0;
            // U2
            matrix.texCoords[i * 4 * 2 + 4] = 0;
            // V2
            matrix.texCoords[i * 4 * 2 + 5] = texScaleY;
            // U3
            matrix.texCoords[i * 4 * 2 + 6] = texScaleX;
            // V3
            matrix.texCoords[i * 4 * 2 + 7] = texScaleY;
        }
        // upload the texture coordinates into a direct buffer, growing it when too small
        if (matrix.texCoordBuffer == null || matrix.texCoordBuffer.capacity() < matrix.texCoords.length) {
            // Four bytes per float; the buffer is only replaced when it is missing or too small.
            ByteBuffer buffer = ByteBuffer.allocateDirect(matrix.texCoords.length * 4);
            buffer.order(ByteOrder.nativeOrder());
            matrix.texCoordBuffer = buffer.asFloatBuffer();
        }
        ((Buffer) matrix.texCoordBuffer).position(0);
        matrix.texCoordBuffer.put(matrix.texCoords);
        ((Buffer) matrix.texCoordBuffer).position(0);
    }
}
