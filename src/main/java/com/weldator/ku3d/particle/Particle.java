/*
 * Mutable, package-private state for one particle. colorStep is created once and is final, so it
 * is reused for the particle's whole life, while color is a reference assigned from outside.
 */
package com.weldator.ku3d.particle;

import com.weldator.ku3d.particle.color.Color2;

/**
 * State of one particle, advanced by ParticleAnimation.
 */
final class Particle {
	float x;
	float y;
	float originX;
	float originY;
	float life;
	float velX;
	float velY;
	float radius;
	float radiusStep;
	float angle;
	float angularSpeed;
	float radialAccel;
	float tangentialAccel;
	float size;
	float sizeStep;
	float rotation;
	float rotationSpeed;
	Color2 color;
	final Color2 colorStep = new Color2();
}
