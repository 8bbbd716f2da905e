/*
 * Advances a particle emitter by one frame. It turns the animation clock into a delta in seconds,
 * spawns particles from the view's config at the emission rate, then ages, moves and removes
 * particles and writes their quad corners and colors into the view's matrix arrays. The animation
 * itself keeps only the previous scaled time. All particle state lives in the ParticleView it is
 * attached to, whose drawContent draws the first drawCount quads from these arrays. Dead particles
 * are swapped past the end, so live particles stay packed in slots 0 to particleCount-1.
 */
package com.weldator.ku3d.particle;

import com.weldator.ku3d.particle.color.Color2;
import com.weldator.ku3d.utils.RandomUtils;

public final class ParticleAnimation extends com.weldator.ku3d.animation.Animation3D {
    /**
     * Scaled time (time * speed) seen by the previous apply; the delta is divided by 1000, so time
     * is treated as milliseconds.
     */
    private float lastTime = 0;
    private float reserved = 0;

    @Override
    public final void onAttached(com.weldator.ku3d.view.Object3D target) {
        // Attaching to anything but a ParticleView is rejected here, which keeps the unchecked
        // cast in apply from failing.
        super.onAttached(target);
        if (!(target instanceof ParticleView)) {
            throw new IllegalArgumentException("a particle animation can only be attach to a particle view");
        }
    }

    @Override
    public final void apply(com.weldator.ku3d.view.Object3D target, final float time) {

        final ParticleView view = (ParticleView) target;

        // determine delta
        final float t = time * speed;
        // Example: time 2000, speed 1 and lastTime 1984 give a delta of 0.016 s; after
        // reset(canvas) the first delta is measured from 0.
        final float deltaTime = (t - lastTime) / 1000f;

        // eventually create new particles
        if (view.emitting && view.config.emissionRate != 0) {
            // Seconds between two emissions, e.g. emissionRate 50 gives 0.02 s; the enclosing
            // check keeps a zero rate from being divided.
            float rate = 1.0f / view.config.emissionRate;
            // Example: an accumulator of 0.05 with rate 0.02 emits two particles and leaves 0.01
            // for the next frame; while the pool is full the accumulator keeps growing, so freed
            // slots are refilled as soon as they open.
            view.emitAccumulator += deltaTime;
            while (view.particleCount < view.config.maxParticles && view.emitAccumulator > rate) {

                // check if we reached limit
                if (view.particleCount != view.config.maxParticles) {

                    // instantiate particle if not already done
                    if (null == view.particles[view.particleCount]) {
                        // Particle objects are created once per slot and reused by later
                        // emissions.
                        view.particles[view.particleCount] = new Particle();
                    }

                    // create and add particle
                    Particle particle = view.particles[view.particleCount];

                    //emitter position
                    particle.x = view.config.sourcePosition.x + view.config.sourcePositionVariance.x * (RandomUtils.nextFloat() * 2 - 1);
                    // Each random term scales its variance by a factor from -1 to 1 when
                    // nextFloat() yields 0 to 1.
                    particle.y = view.config.sourcePosition.y + view.config.sourcePositionVariance.y * (RandomUtils.nextFloat() * 2 - 1);
                    //设置每粒子的初始位置
                    particle.originX = view.config.sourcePosition.x;
                    // The emitter position at spawn time is kept per particle; the non-radial
                    // update moves the particle relative to it.
                    particle.originY = view.config.sourcePosition.y;

                    //particle life
                    particle.life = Math.max(0f, view.config.particleLifeSpan + view.config.particleLifespanVariance * (RandomUtils.nextFloat() * 2 - 1));

                    // particle direction vector
                    float a = (float) Math.toRadians(view.config.angle + view.config.angleVariance * (RandomUtils.nextFloat() * 2 - 1));
                    float s = view.config.speed + view.config.speedVariance * (RandomUtils.nextFloat() * 2 - 1);
                    // Example: angle 90 and speed 100 give velX near 0 and velY 100.
                    particle.velX = (float) Math.cos(a) * s;
                    particle.velY = (float) Math.sin(a) * s;

                    // set initial radius and radius delta (used for radial mode)
                    particle.radius = view.config.maxRadius + view.config.maxRadiusVariance * (RandomUtils.nextFloat() * 2 - 1);
                    // Per-second shrink of the radius in radial mode; the particle dies early once
                    // radius drops below minRadius.
                    particle.radiusStep = view.config.maxRadius / particle.life;

                    // set angle and angle delta (used for radial  and tangential spin)
                    particle.angle = (float) Math.toRadians(view.config.angle + view.config.angleVariance * (RandomUtils.nextFloat() * 2 - 1));
                    particle.angularSpeed = (float) Math.toRadians(view.config.rotatePerSecond + view.config.rotatePerSecondVariance * (RandomUtils.nextFloat() * 2 - 1));

                    //Acceleration
                    particle.radialAccel = view.config.radialAcceleration + view.config.radialAccelVariance * (RandomUtils.nextFloat() * 2 - 1);
                    particle.tangentialAccel = view.config.tangentialAcceleration + view.config.tangentialAccelVariance * (RandomUtils.nextFloat() * 2 - 1);

                    //Size
                    float[] size = {
                            Math.max(0f, view.config.startParticleSize + view.config.startParticleSizeVariance * (RandomUtils.nextFloat() * 2 - 1)),
                            Math.max(0f, view.config.finishParticleSize + view.config.finishParticleSizeVariance * (RandomUtils.nextFloat() * 2 - 1))
                    };
                    // Example: start size 32, finish size 8 and life 2 give a sizeStep of -12 per
                    // second, so the size reaches 8 as life reaches 0.
                    particle.sizeStep = (size[1] - size[0]) / particle.life;
                    particle.size = size[0];


                    //color  
                    Color2 colorA = new Color2();
                    colorA.red = view.config.startColor.red + view.config.startColorVariance.red * (RandomUtils.nextFloat() * 2 - 1);
                    colorA.green = view.config.startColor.green + view.config.startColorVariance.green * (RandomUtils.nextFloat() * 2 - 1);
                    colorA.blue = view.config.startColor.blue + view.config.startColorVariance.blue * (RandomUtils.nextFloat() * 2 - 1);
                    colorA.alpha = view.config.startColor.alpha + view.config.startColorVariance.alpha * (RandomUtils.nextFloat() * 2 - 1);

                    Color2 colorB = new Color2();
                    colorB.red = view.config.finishColor.red + view.config.finishColorVariance.red * (RandomUtils.nextFloat() * 2 - 1);
                    colorB.green = view.config.finishColor.green + view.config.finishColorVariance.green * (RandomUtils.nextFloat() * 2 - 1);
                    colorB.blue = view.config.finishColor.blue + view.config.finishColorVariance.blue * (RandomUtils.nextFloat() * 2 - 1);
                    colorB.alpha = view.config.finishColor.alpha + view.config.finishColorVariance.alpha * (RandomUtils.nextFloat() * 2 - 1);

                    // Each emission gets a fresh Color2 for its current color, while the colorStep
                    // object already held by the particle is overwritten.
                    particle.color = colorA;
                    particle.colorStep.red = (colorB.red - colorA.red) / particle.life;
                    particle.colorStep.green = (colorB.green - colorA.green) / particle.life;
                    particle.colorStep.blue = (colorB.blue - colorA.blue) / particle.life;
                    particle.colorStep.alpha = (colorB.alpha - colorA.alpha) / particle.life;

                    // Rotation
                    float[] rotation = new float[]{
                            view.config.rotationStart + view.config.rotationStartVariance * (RandomUtils.nextFloat() * 2 - 1),
                            view.config.rotationEnd + view.config.rotationEndVariance * (RandomUtils.nextFloat() * 2 - 1)
                    };
                    particle.rotation = rotation[0];
                    // Rotation is in degrees; it is converted with Math.toRadians only when the
                    // corners are computed.
                    particle.rotationSpeed = (rotation[1] - rotation[0]) / particle.life;

                    // increase particle count
                    view.particleCount++;
                }

                // decrease accumulator
                view.emitAccumulator -= rate;
            }

            // Elapsed time counts only while emitting; a duration of -1 never stops emission, any
            // other value stops it once exceeded, while live particles keep updating.
            view.elapsedTime += deltaTime;
            if (view.config.duration != -1 && view.config.duration < view.elapsedTime) {
                view.emitting = false;
            }
        } else {
            // Once emission is off and the last particle has died, the chained animation is
            // finished once and cleared so it is not finished again.
            if (view.particleCount == 0 && view.nextAnimation != null) {
                view.nextAnimation.finish();
                view.nextAnimation = null;
            }
        }

        // let particles walk
        for (int i = 0; i < view.particleCount; ) {
            // fetch particle
            Particle p = view.particles[i];

            // reduce life
            p.life -= deltaTime;

            // in case particle' life fell below 0, remove it from active particle list
            if (p.life > 0) {
                // particle is alive

                // apply gravity, velocity and position
                if (view.config.emitterType == EmitterType.TypeRadial) {
                    // Radial mode ignores velocity and acceleration: the particle orbits
                    // sourcePosition at the current angle and radius.
                    p.angle += p.angularSpeed * deltaTime;
                    p.radius -= p.radiusStep * deltaTime;
                    p.x = (float) (view.config.sourcePosition.x - Math.cos(p.angle) * p.radius);
                    p.y = (float) (view.config.sourcePosition.y - Math.sin(p.angle) * p.radius);
                    if (p.radius < view.config.minRadius) {
                        p.life = 0;
                    }
                } else {
                    // copy position to calculate direction vector
                    float diffX = 0f, diffY = 0f;
                    // Position is made relative to the particle's origin so the direction vector
                    // points away from it; the origin is added back when velocity is applied.
                    float rx = p.originX , ry = p.originY ;
                    //calculate distance between particle and center 
                    p.x -= rx;
                    p.y -= ry;
                    // calculate direction vector
                    if (p.x != 0 || p.y != 0) {
                        // l is never zero here because the zero vector is excluded above, leaving
                        // the direction at (0, 0).
                        float l = (float) Math.sqrt(p.x * p.x + p.y * p.y);
                        diffX = p.x / l;
                        diffY = p.y / l;
                    }

                    // tangential acceleration
                    float tx = diffX * p.tangentialAccel, ty = diffY * p.tangentialAccel;

                    // radial acceleration
                    float ax = diffX * p.radialAccel, ay = diffY * p.radialAccel;

                    // sum forces to particle
                    p.velX += (ax + -ty + view.config.gravity.x) * deltaTime;
                    // Tangential acceleration uses the direction turned 90 degrees, (-ty, tx), so
                    // positive values push the particle sideways around its origin.
                    p.velY += (ay + tx + view.config.gravity.y) * deltaTime;

                    // apply velocity
                    p.x += rx + p.velX * deltaTime;
                    p.y += ry + p.velY * deltaTime;
                }

                // update size
                p.size += p.sizeStep * deltaTime;

                //update rotation
                p.rotation += p.rotationSpeed * deltaTime;


                // calculate vertices
                float hs = p.size / 2;
                // Corners are 1 = (-hs, -hs), 2 = (+hs, -hs), 3 = (-hs, +hs), 4 = (+hs, +hs)
                // around the particle center, matching the index and texture-coordinate order set
                // up in ParticleView.
                float x1, y1, x2, y2, x3, y3, x4, y4;

                // A rotation of exactly 0 skips the trigonometry and builds an axis-aligned
                // square.
                if (p.rotation != 0) {
                    float nx = -hs, ny = -hs;
                    float cx = p.x, cy = p.y;
                    float r = (float) Math.toRadians(p.rotation);
                    float cr = (float) Math.cos(r);
                    float sr = (float) Math.sin(r);
                    //1
                    x1 = nx * cr - ny * sr + cx;
                    y1 = nx * sr + ny * cr + cy;
                    //2
                    x2 = hs * cr - ny * sr + cx;
                    y2 = ny * cr + hs * sr + cy;
                    //3
                    x3 = nx * cr - hs * sr + cx;
                    y3 = nx * sr + hs * cr + cy;
                    //4
                    x4 = hs * cr - hs * sr + cx;
                    y4 = hs * cr + hs * sr + cy;
                } else {
                    x3 = p.x - hs;
                    y2 = p.y - hs;
                    x4 = p.x + hs;
                    y3 = p.y + hs;
                    x2 = x4;
                    y1 = y2;
                    x1 = x3;
                    y4 = y3;
                }


                // Each particle owns 8 vertex floats (4 corners of x, y), e.g. slot 3 starts at
                // offset 24.
                int p0 = i * 4 * 2;
                view.matrix.vertices[p0 + 0] = x1;
                view.matrix.vertices[p0 + 1] = y1;
                // bottom right
                p0 += 2;
                view.matrix.vertices[p0 + 0] = x2;
                view.matrix.vertices[p0 + 1] = y2;
                // top left
                p0 += 2;
                view.matrix.vertices[p0 + 0] = x3;
                view.matrix.vertices[p0 + 1] = y3;
                // top right
                p0 += 2;
                view.matrix.vertices[p0 + 0] = x4;
                view.matrix.vertices[p0 + 1] = y4;

                // The color moves linearly from start to finish color over the particle's life.
                p.color.red += p.colorStep.red * deltaTime;
                p.color.green += p.colorStep.green * deltaTime;
                p.color.blue += p.colorStep.blue * deltaTime;
                p.color.alpha += p.colorStep.alpha * deltaTime;

                // Each particle owns 16 color floats, and all four corners get the same RGBA, so
                // the quad is flat-colored.
                int c0 = (i * 4 * 4);
                for (int j = 0; j < 4; j++) {
                    view.matrix.colors[c0 + j * 4 + 0] = p.color.red;
                    view.matrix.colors[c0 + j * 4 + 1] = p.color.green;
                    view.matrix.colors[c0 + j * 4 + 2] = p.color.blue;
                    view.matrix.colors[c0 + j * 4 + 3] = p.color.alpha;
                }

                i++;
            } else {
                // particle is dead
                if (i != view.particleCount - 1) {
                    Particle swp = view.particles[i];
                    view.particles[i] = view.particles[view.particleCount - 1];
                    view.particles[view.particleCount - 1] = swp;
                }
                view.particleCount--;
            }
        }
        // drawContent draws this many quads; slots beyond it keep stale data that is not indexed.
        view.drawCount = view.particleCount;

        // Called after every vertex and color write of this frame, so drawContent uses this
        // frame's data.
        view.matrix.updateVertexBuffer();
        view.matrix.updateColorBuffer();
        lastTime = t;
    }
    
    @Override
    public final void reset(com.weldator.ku3d.render.Canvas3D canvas) {
        super.reset(canvas);
        // Clearing lastTime makes the next delta count from time 0.
        lastTime = 0;
    }
    
    @Override
    protected final void reset() {
        super.reset();
    }
}
