/*
 * Holds the state of one particle: two sprites built from the same texture region, random colour
 * indices, random launch and hold speeds, and the fade, drift, tap and scale values that
 * ParticleSystem reads and writes on every update. The constructor sets defaults and rolls the
 * random motion. a_ must then run to pick the base scale, because size and halfSize stay 0 until
 * it does, and tryTap and spawning depend on them. setMode switches between resting and floating
 * behaviour, and reset clears the active flag.
 */
package com.weldator.app.ios7wallpaper;

import javax.microedition.khronos.opengles.GL10;

// Particle.
public final class Particle extends org.andengine.c.a_2
{

    private int imageSeed;
    /**
     * phase is 0 while fading in and 1 while holding. Any other value selects the drift or
     * fade-out branch of ParticleSystem.update.
     */
    int imageIndex, imageRow, imageCol, phase;
    private float minScale, maxScale, reservedValue;
    float scale, rotation, rotationBase,
    	minDriftX, maxDriftX, minDriftY, maxDriftY,
        speedX, speedY, launchX, launchY, restingScale,
        alpha, fadeStep, fadeThreshold, targetScale,
        pulseStep, offsetX, offsetY, driftX,
        driftY, size, halfSize, baseScale,stepDivisor,
        tapTime;
    long lastStepTime,lifetime;
    public boolean highlighted, useAlternate, paused, floating, active;
    boolean cycling, tapped;
    org.andengine.c.f.a_2 frontSprite, backSprite;

    // Constructor.
    public Particle(final org.andengine.opengl.c.c.b textureRegion, final org.andengine.opengl.d.e bufferManager) {
    	super();

        // Initialize variables.
    	this.active = false;
    	this.c(false);
    	this.paused = false;
    	this.cycling = false;
    	this.tapped = false;
    	this.floating = false;
    	this.highlighted = false;
    	this.useAlternate = false;
    	
    	// -1 makes ParticleSystem.setImageIndex colour the particle by its own imageCol instead of
    	// by a shared index.
    	this.imageIndex = -1;
        this.imageSeed = 0;
        this.rotation = 0;
        this.rotationBase = 0;
        this.reservedValue = 0;
        this.scale = (float) 1.0;
        this.minScale = (float) 1.0;
        this.maxScale = (float) 1.0;
        this.targetScale = (float) 100.0;
        // Divides restingScale and targetScale into per-update steps, for example 0.8 / 50 = 0.016
        // per update.
        this.stepDivisor = (float) 50.0;
        // Default until ParticleSystem.setScale replaces it with scale / 3.
        this.restingScale = (float)0.8;
        this.tapTime = 0;
        // Hold time in milliseconds for phase 1, compared against SystemClock.uptimeMillis
        // differences. setFadeDuration overwrites it.
        this.lifetime = 3000;
        // Set up sprites.
        this.frontSprite = new org.andengine.c.f.a_2(textureRegion, bufferManager);
        this.backSprite = new org.andengine.c.f.a_2(textureRegion, bufferManager);
        this.frontSprite.c(false);
        // Set up particle.
        b(this.frontSprite);
        b(this.backSprite);
        // Pick a color and random speeds.
        imageRow = (int) (3 * Math.random());
        imageCol = (int) (Math.random() * (ColorPalette.palette1.length - 1));
        // Each speed has a magnitude below 0.1 and an even chance of either sign. speed is used
        // while holding and fading out, and launch is used while fading in.
        speedX = (float) (0.1f * Math.random());
        speedY = (float) (0.1f * Math.random());
        if (Math.random() < 0.5) {
            speedX = -speedX;
        }
        if (Math.random() < 0.5) {
            speedY = -speedY;
        }
        launchX = (float) (0.1f * Math.random());
        launchY = (float) (0.1f * Math.random());
        if (Math.random() < 0.5) {
            launchX = -launchX;
        }
        if (Math.random() < 0.5) {
            launchY = -launchY;
        }
        // Additive blending.
        backSprite.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
        backSprite.g = true;

    }

    // Deactivate and hide the particle.
    public final void reset() {
    	active = false;
    	this.c(false);
    }

    // Switch between resting (0), floating (1) and floating with cycling (other) modes.
    public final void setMode(final int mode) {
    	// Mode 0 re-runs a_ with the stored bounds, so the base scale, size and pulse target are
    	// rolled again. The bounds are 1.0 if a_ has never been called.
    	if (mode == 0) {
        	floating = false;
        	this.a_(minScale,maxScale);
        	frontSprite.h(restingScale);
        	backSprite.h(restingScale);
    	} else if (mode == 1) {
        	floating = true;
        	cycling = false;
        	// Phase 2 sends particles that are already active straight to the drift or fade-out
        	// branch. Spawning sets phase back to 0.
        	phase = 2;
    	} else {
        	floating = true;
        	cycling = true;
        	phase = 2;    		
    	}
    }

    // Pick a random scale between the bounds and set up the pulse cycle.
    @Override
    public final void a_(final float inputMinScale, final float inputMaxScale) {
        // Set minimum and maximum scale.
        this.minScale = inputMinScale;
        this.maxScale = inputMaxScale;
        
    	// Initialize variables.
        this.baseScale = this.minScale + (float)((this.maxScale-this.minScale) * Math.random());
        this.g(this.baseScale);
        // Read after baseScale is passed to g(). tryTap uses size as the side of its square hit
        // box, and halfSize goes to Trajectory.nextPosition when spawning.
        size = backSprite.y();
        halfSize = size * 0.5f;
        // Center of the back sprite.
        final float newX = this.backSprite.j()
        		+ this.backSprite.y() * 0.5f;
        final float newY = this.backSprite.k()
        		+ this.backSprite.z() * 0.5f;
        ai = newX;
        aj = newY;
        ao = true;
        ap = true;

		// Set up animation cycle.
        this.targetScale = this.minScale + (float)((this.maxScale-this.minScale) * Math.random());
        this.pulseStep = this.targetScale / this.stepDivisor;
    }
    
}
