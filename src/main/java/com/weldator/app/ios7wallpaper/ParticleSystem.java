/*
 * Runs a fixed pool of 50 Particle objects. The constructor builds every one up front, and the
 * setters push shared settings into each slot. update moves, fades and expires active particles
 * and periodically activates idle ones at positions taken from the Trajectory. tryTap marks the
 * first untapped particle under a touch point. Particles are never created or discarded after
 * construction: being in play is only the active flag. update and tryTap do nothing until
 * setRunning(true). fadeThreshold is computed only in setScale, from the stepDivisor current at
 * that moment.
 */
package com.weldator.app.ios7wallpaper;

import android.os.SystemClock;

// Particle emitter system.
public final class ParticleSystem extends org.andengine.c.a_2 {

    // Object handles.
    Trajectory source;
    Particle[] particles;
    int minCount, maxCount, capacity;
    boolean running;
    /**
     * Milliseconds between spawn rounds, compared against uptimeMillis. With 1000, a round happens
     * at most once per second, and only when update is called.
     */
    long spawnInterval = 1000;
    long lastSpawnTime;

    // Constructor.
    public ParticleSystem(final Trajectory source, final int spawnInterval,
    		final int maxParticles, final org.andengine.opengl.c.c.b texture, final org.andengine.opengl.d.e bufferManager) {
    	super();
    	this.source = source;
    	this.spawnInterval = spawnInterval;
    	// A spawn round draws n from minCount to maxCount - 1. For example, maxParticles 5 gives 1
    	// to 4, and maxParticles 1 or less always gives 1.
    	this.minCount = 1;
    	this.maxCount = maxParticles;
    	// The pool size is fixed here regardless of maxParticles.
    	this.capacity = 50;
        this.particles = new Particle[capacity];

        // Mass-initialize particles.
        for (int n = 0; n < capacity; n++) {
            particles[n] = new Particle(texture, bufferManager);
            b(particles[n]);
        }

        // Start timer.
        lastSpawnTime = SystemClock.uptimeMillis();
    }

    // Set particle properties.
    public final void resetAll() {
        for (int n = 0; n < capacity; n++) {
            if (particles[n].active) {
                particles[n].reset();
            }
        }
    }

    /**
     * restingScale is a third of scale. For example, scale 1.5 gives restingScale 0.5, fadeStep
     * 0.01 with divisor 50, and fadeThreshold 0.49. Every particle is reset, so the values apply
     * from its next spawn.
     */
    public final void setScale(final float scale) {
        for (int n = 0; n < capacity; n++) {
        	particles[n].scale = scale;
        	particles[n].restingScale = particles[n].scale/3;
        	particles[n].frontSprite.h(particles[n].restingScale);
        	particles[n].backSprite.h(particles[n].restingScale);
        	particles[n].fadeStep = particles[n].restingScale / particles[n].stepDivisor;
        	particles[n].fadeThreshold = particles[n].restingScale - particles[n].fadeStep;
    		particles[n].reset();
        }
    }

    /**
     * Forwards the mode to each particle. Mode 0 also rerolls each particle's scale.
     */
    public final void setRunningMode(final int mode) {
        for (int n = 0; n < this.capacity; n++) {
        	particles[n].setMode(mode);
        }
    }

    /**
     * With -1, each particle keeps its own random imageCol. Any other index is shared by all
     * particles and must be valid for palette1 and for each row of palettes. A highlighted
     * particle whose frontSprite.f() returns true uses palette1[0], and useAlternate selects the
     * palettes row imageRow.
     */
    public final void setImageIndex(final int index) {
        for (int n = 0; n < this.capacity; n++) {
            particles[n].imageIndex = index;
            if (particles[n].imageIndex == -1) {
                if (particles[n].frontSprite.f() && particles[n].highlighted) {
                	particles[n].backSprite.a(ColorPalette.palette1[0]);
                } else {
                    if (particles[n].useAlternate) {
                    	particles[n].backSprite.a(ColorPalette.palettes[particles[n].imageRow][particles[n].imageCol]);
                    } else {
                    	particles[n].backSprite.a(ColorPalette.palette1[particles[n].imageCol]);
                    }
                }
            } else {
                if (particles[n].frontSprite.f() && particles[n].highlighted) {
                	particles[n].backSprite.a(ColorPalette.palette1[0]);
                } else {
                    if (particles[n].useAlternate) {
                    	particles[n].backSprite.a(ColorPalette.palettes[particles[n].imageRow][particles[n].imageIndex]);
                    } else {
                    	particles[n].backSprite.a(ColorPalette.palette1[particles[n].imageIndex]);
                    }
                }
            }
            // restingScale is reapplied to both sprites after every colour change.
            particles[n].frontSprite.h(particles[n].restingScale);
            particles[n].backSprite.h(particles[n].restingScale);
        }
    }

    /**
     * Sets the phase-1 hold time in milliseconds for every particle.
     */
    public final void setFadeDuration(final int duration) {
        for (int n = 0; n < this.capacity; n++) {
        	particles[n].lifetime = duration;
        }
    }
    
    /**
     * Stopping deactivates every active particle, so a restart begins with an empty pool that
     * refills through spawn rounds.
     */
    public final void setRunning(final boolean running) {
    	if (running) {
        	this.running = true;
        	c(true);
    	} else {
        	this.running = false;
        	c(false);
            for (int n = 0; n < this.capacity; n++) {
                if (particles[n].active) {
                  particles[n].reset();
                }
            }
    	}
    }

    public final void setVisible(final boolean visible) {
        for (int n = 0; n < this.capacity; n++) {
        	// Only frontSprite is affected; backSprite is left as it is.
        	particles[n].frontSprite.c(visible);
        }
    }

    // Modify overall speeds.
    public final void setSpeedScale(final float speed) {
        // speed is a divisor, so larger values give smaller steps and slower fades. For example,
        // restingScale 0.5 with 25 gives fadeStep 0.02. fadeThreshold keeps its setScale value.
        for (int n = 0; n < this.capacity; n++) {
        	particles[n].stepDivisor = speed;
        	particles[n].fadeStep = particles[n].restingScale / particles[n].stepDivisor;
        	particles[n].pulseStep = particles[n].targetScale / particles[n].stepDivisor;
        }
    }

    // Adjust floating and swaying effects.
    public final void setDriftRange(final float minOffsetX, final float maxOffsetX,
    		final float minOffsetY, final float maxOffsetY) {
    	// Inputs are hundredths of a unit per update, so 5 and 20 become drift speeds of 0.05 and
    	// 0.2.
    	final float newMinOffsetX = minOffsetX / 100f;
        final float newMaxOffsetX = maxOffsetX / 100f;
        final float newMinOffsetY = minOffsetY / 100f;
        final float newMaxOffsetY = maxOffsetY / 100f;
        for (int n = 0; n < this.capacity; n++) {
            particles[n].minDriftX = newMinOffsetX;
            particles[n].maxDriftX = newMaxOffsetX;
            particles[n].minDriftY = newMinOffsetY;
            particles[n].maxDriftY = newMaxOffsetY;
            particles[n].driftX = particles[n].minDriftX
                    + (float) ((particles[n].maxDriftX - particles[n].minDriftX) * Math.random());
            particles[n].driftY = particles[n].minDriftY
                    + (float) ((particles[n].maxDriftY - particles[n].minDriftY) * Math.random());
            // offsetX and offsetY keep the rolled drift, so every spawn restores driftX and driftY
            // from them.
            particles[n].offsetX = particles[n].driftX;
            particles[n].offsetY = particles[n].driftY;
        }
    }

    // Initialize particle values.
    @Override
    public final void a_(final float minScale, final float maxScale) {
        for (int n = 0; n < this.capacity; n++) {
            // Each particle rolls its own baseScale and targetScale within the shared bounds.
            particles[n].a_(minScale, maxScale);
        }
    }
    
    // Update particles.
    public final void update() {
    	int n;
    	if (running) {
            // Update particles below.
            for (n = 0; n < this.capacity; n++) {
                if (particles[n].active) {
                	final Particle p = particles[n];
                	if (p.active) {
                		// Resting particles drift every update and are dropped once either
                		// coordinate leaves the range -150 to 800.
                		if (!p.floating) {
                			p.d(p.j() + p.driftX);
                			p.e(p.k() + p.driftY);
                			// Drop particles that left the screen.
                			if (p.j() < -150.0F || p.j() > 800.0F || p.k() < -150.0F || p.k() > 800.0F) {
                				p.active = false;
                				p.c(false);
                			}
                			// Tapped particles grow and fade out.
                			if (p.tapped) {
                				// tapTime grows by 0.1 per update and alpha falls by 0.02, clamped
                				// at 0. After about 20 updates tapTime reaches 2.0 and the
                				// particle is deactivated.
                				p.tapTime = 0.1F + p.tapTime;
                				p.g(p.baseScale + p.tapTime);
                				p.alpha -= 0.02F;
                				if (p.alpha < 0.0F) {
                					p.alpha = 0.0F;
                				}
                				p.backSprite.h(p.alpha);
                				p.frontSprite.h(p.alpha);
                				if (p.tapTime >= 2.0F) {
                					p.tapped = false;
                					p.active = false;
                					p.c(false);
                					p.phase = 0;
                				}
                			}
                		} else if (p.phase != 0) {
                			// Phase 1 moves by speed until lifetime milliseconds have passed since
                			// the fade-in finished.
                			if (p.phase == 1) {
                				// Hold until the lifetime has passed.
                				p.d(p.j() + p.speedX);
                				p.e(p.k() + p.speedY);
                				if (SystemClock.uptimeMillis() - p.lastStepTime > p.lifetime) {
                					p.phase++;
                				}
                			} else if (p.cycling) {
                				// Cycling particles drift with unchanged alpha until they leave
                				// the bounds.
                				p.d(p.j() + p.driftX);
                				p.e(p.k() + p.driftY);
                				if (p.j() < -150.0F || p.j() > 800.0F || p.k() < -150.0F || p.k() > 800.0F) {
                					p.active = false;
                					p.c(false);
                				}
                			} else {
                				// Fade out.
                				p.d(p.j() + p.speedX);
                				p.e(p.k() + p.speedY);
                				// Stops once alpha is at or below fadeStep. For example, from 0.49
                				// in steps of 0.01, this takes about 48 updates.
                				p.alpha -= p.fadeStep;
                				p.backSprite.h(p.alpha);
                				p.frontSprite.h(p.alpha);
                				if (p.alpha <= p.fadeStep) {
                					p.active = false;
                					p.c(false);
                					p.phase = 0;
                				}
                			}
                		} else {
                			// Fade in.
                			p.d(p.j() + p.launchX);
                			p.e(p.k() + p.launchY);
                			p.alpha += p.fadeStep;
                			p.backSprite.h(p.alpha);
                			p.frontSprite.h(p.alpha);
                			if (p.alpha >= p.fadeThreshold) {
                				p.lastStepTime = SystemClock.uptimeMillis();
                				p.phase++;
                			}
                			// A tap during fade-in runs the same growth and fade as for resting
                			// particles, in the same update as the fade-in step.
                			if (p.tapped) {
                				p.tapTime = 0.1F + p.tapTime;
                				p.g(p.baseScale + p.tapTime);
                				p.alpha -= 0.02F;
                				if (p.alpha < 0.0F) {
                					p.alpha = 0.0F;
                				}
                				p.backSprite.h(p.alpha);
                				p.frontSprite.h(p.alpha);
                				if (p.tapTime >= 2.0F) {
                					p.tapped = false;
                					p.active = false;
                					p.c(false);
                					p.phase = 0;
                				}
                			}
                		}
                	}
                }
            }

            // Create new particles at set intervals.
            if ((SystemClock.uptimeMillis() - lastSpawnTime) > spawnInterval) {
                // n is drawn once per round, within the range set by minCount and maxCount.
                n = minCount + (int) ((maxCount - minCount) * Math.random());

                // n falls for every slot visited, so the round scans slots 0 to n - 1 and
                // activates only the inactive ones among them.
                for (int i = 0; i < this.capacity && n != 0; i++, n--) {
                    if (!particles[i].active) {
                    	final Particle p = particles[i];
                    	p.active = true;
                    	p.c(true);
                    	p.tapped = false;
                    	if (p.floating) {
                    		// Floating particles start at a Trajectory position with alpha 0 and
                    		// phase 0, so they fade in.
                    		final float[] position = source.nextPosition(p.halfSize);
                    		p.d(position[0]);
                    		p.e(position[1]);
                    		p.phase = 0;
                    		p.alpha = 0.0F;
                    		p.backSprite.h(p.alpha);
                    		p.frontSprite.h(p.alpha);
                    	} else {
                    		final float[] position = new float[2];
                    		// Resting particles appear uniformly within the source rectangle, for
                    		// example x from 0 to 480 when minX is 0 and width is 480, already at
                    		// restingScale.
                    		position[0] = source.minX + (float) (source.width * Math.random());
                    		final float top = source.minY;
                    		position[1] = (float) (source.height * Math.random()) + top;
                    		p.d(position[0]);
                    		p.e(position[1]);
                    		p.backSprite.h(p.restingScale);
                    		p.frontSprite.h(p.restingScale);
                    	}
                    	// Passing baseScale to g() undoes any growth from an earlier tap before
                    	// the slot is reused.
                    	p.g(p.baseScale);
                    	p.driftX = p.offsetX;
                    	p.driftY = p.offsetY;
                    	p.rotation = p.rotationBase;
                    }
                }

                // The timer restarts even when no slot was free in this round.
                lastSpawnTime = SystemClock.uptimeMillis();
            }

        }
    }

    // Handle touches.
	public final boolean tryTap(final float pX, final float pY) {
		boolean doActionDown = false;
		if (running) {
	    	// Convert relative coordinates.
	    	final float newX = pX - this.j();
	    	final float newY = pY - this.k();
			for (int n = 0; n < this.capacity; n++) {
				if (particles[n].active) {
					final Particle p = particles[n];
					if (!p.tapped && newX > p.j() && newX < p.j() + p.size
							&& newY > p.k() && newY < p.k() + p.size) {
						p.tapped = true;
						p.tapTime = 0.0F;
						// Resting particles restart their tap fade from restingScale, while
						// floating ones keep their current alpha. Only the first hit is handled.
						if (!p.floating) {
							p.alpha = p.restingScale;
						}
						return true;
					}
				}
			}
		}
		// False when the system is stopped or no active, untapped particle contains the point.
		return doActionDown;
	}

}
