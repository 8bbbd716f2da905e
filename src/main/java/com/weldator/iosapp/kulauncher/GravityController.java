package com.weldator.iosapp.kulauncher;

import android.util.Log;

import org.jbox2d.common.Vec2;

/**
 * Holds a GravityBallSimulation built from fixed starting values and exposes the ball's angle, a
 * stop flag and a sideways push. The constructor assigns every parameter before creating the
 * simulation, which receives a body of 1 by 1 (twice each half extent of 0.5), angle 0, damping 6
 * and gravity strength 350.
 */
final class GravityController
{
  GravityController(Home launcher)
  {
    this.ballRadius = 0.5F;
    this.startX = 50.0F;
    this.startY = 50.0F;
    this.halfWidth = 0.5F;
    this.halfHeight = 0.5F;
    this.maxStep = 3.0F;
    this.angle = 0.0F;
    this.damping = 6.0F;
    this.gravityStrength = 350.0F;
    this.home = launcher;
    this.body = new GravityBallSimulation(this.startX, this.startY, 2.0F * this.halfWidth, 2.0F * this.halfHeight, this.ballRadius, this.angle, this.damping, this.gravityStrength);
  }
  
  GravityBallSimulation body;
  final Home home;
  private float ballRadius;
  private float halfHeight;
  private float halfWidth;
  private final float maxStep;
  private float damping;
  private float gravityStrength;
  private float startX;
  private float startY;
  private float angle;
  double lastImpulse;

  /**
   * The swing angle in degrees that icons turn by when the swing effect is on: the ball's angle
   * around its anchor, 0 while it hangs at rest.
   */
  public final float getRotation()
  {
    return (float)this.body.getBallAngle();
  }

  /**
   * Only sets the simulation's stopped flag and does not touch the body or the handler.
   */
  static void stopSimulation(GravityController controller)
  {
    controller.body.stopped = true;
  }

  /**
   * Changes the ball's horizontal velocity by v, because the impulse is mass times v along x at
   * the ball's position; for example, mass 2 and v 3 give an impulse of 6. The body is woken
   * first, and the step task is posted with no delay so that stepping resumes.
   */
  public final void applyImpulseToCenter(float v)
  {
    GravityBallSimulation simulation = this.body;
    Log.d("Gravity", "applyImpulseToCenter v " + v);
    simulation.ballBody.setAwake(true);
    simulation.ballBody.applyLinearImpulse(new Vec2(simulation.ballBody.getMass() * v, 0.0F), simulation.ballBody.getPosition());
    simulation.handler.postDelayed(simulation.stepTask, 0L);
  }
}
