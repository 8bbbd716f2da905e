/*
 * Runs a small JBox2D scene on the calling thread's Handler: a static square box at (boxX, boxY)
 * and a dynamic ball tethered to it by a distance joint of length 3, under gravity along +y. The
 * constructor builds the world and posts stepTask at once; GravityStepRunnable then advances the
 * world, copies the ball and box positions into ballX/ballY/anchorX/anchorY, and reposts itself.
 * getBallAngle reads the live body positions to report the ball's angle around the anchor.
 */
package com.weldator.iosapp.kulauncher;

import android.os.Handler;

import org.jbox2d.collision.AABB;
import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.FixtureDef;
import org.jbox2d.dynamics.World;
import org.jbox2d.dynamics.joints.DistanceJoint;
import org.jbox2d.dynamics.joints.DistanceJointDef;

public final class GravityBallSimulation
{
  /**
   * Static, so each new simulation overwrites it for every instance; the constructor sets it from
   * gravityStrength and uses it as the world's y gravity.
   */
  static double gravity = 150.0D;
  /**
   * Subtracted from every angle that getBallAngle returns.
   */
  private double angleOffset;
  /**
   * Seconds per physics step; the constructor sets 1/60, and GravityStepRunnable also uses it,
   * times 1000, as the repost delay in milliseconds.
   */
  float timeStep = 0.0F;
  int iterations = 10;
  float ballX = 160.0F;
  float ballY = 100.0F;
  float ballRadius = 0.0F;
  float anchorX = 150.0F;
  float anchorY = 180.0F;
  private float linearDamping = 3.0F;
  /**
   * When true, GravityStepRunnable stops reposting once the ball's angle and angular velocity are
   * both near zero.
   */
  boolean autoStop = true;
  boolean stopped;
  private final int frameDelay = 100;
  /**
   * Shared with GravityStepRunnable, which removes and reposts this same instance so at most one
   * step stays queued.
   */
  Runnable stepTask = new GravityStepRunnable(this);
  private AABB worldBounds = new AABB();
  World world;
  float boxHalfWidth;
  float boxHalfHeight;
  Body boxBody;
  Body ballBody;
  DistanceJoint tether;
  Handler handler;
  
  public GravityBallSimulation(float boxX, float boxY, float boxWidth, float boxHeight, float radius, double degrees, float damping, float gravityStrength)
  {
    gravity = gravityStrength;
    this.linearDamping = damping;
    // A box from -200 to 200 on both axes; the served JBox2D world takes no bounds, so it is not passed on.
    this.worldBounds.lowerBound.set(-200.0F, -200.0F);
    this.worldBounds.upperBound.set(200.0F, 200.0F);
    Vec2 gravityVector = new Vec2(0.0F, (float)gravity);
    this.world = new World(gravityVector);
    this.world.setAllowSleep(true);
    // Both half-extents of the physics box come from boxWidth, so the box is square; boxHeight
    // only feeds boxHalfHeight.
    float halfSize = boxWidth / 2.0F;
    PolygonShape boxShape = new PolygonShape();
    boxShape.setAsBox(halfSize, halfSize);
    FixtureDef boxFixture = new FixtureDef();
    boxFixture.shape = boxShape;
    // Zero density leaves the box without mass.
    boxFixture.density = 0.0F;
    boxFixture.restitution = 1.0F;
    BodyDef boxDef = new BodyDef();
    // Very high angular damping keeps the box from turning.
    boxDef.angularDamping = 9999.0F;
    boxDef.position.set(boxX, boxY);
    this.anchorX = boxX;
    this.anchorY = boxY;
    this.boxHalfWidth = halfSize;
    this.boxHalfHeight = (boxHeight / 2.0F);
    this.boxBody = this.world.createBody(boxDef);
    this.boxBody.createFixture(boxFixture);
    this.boxBody.resetMassData();
    // start the ball 3 units from the anchor at the given angle (degrees)
    double angle = 3.141592653589793D * degrees / 180.0D;
    // Example: 0 degrees gives (boxX, boxY + 3), straight along +y where gravity pulls; 90 degrees
    // gives (boxX + 3, boxY).
    float startX = (float)(boxX + 3.0D * Math.sin(angle));
    float startY = (float)(Math.cos(angle) * 3.0D + boxY);
    CircleShape ballShape = new CircleShape();
    ballShape.m_radius = radius;
    FixtureDef ballFixture = new FixtureDef();
    ballFixture.shape = ballShape;
    // Ball density sets the mass that resetMassData computes from the circle fixture.
    ballFixture.density = 7.0F;
    ballFixture.friction = 0.2F;
    BodyDef ballDef = new BodyDef();
    // A body with mass moves: the ball is dynamic, the box keeps the default static type.
    ballDef.type = BodyType.DYNAMIC;
    ballDef.position.set(startX, startY);
    ballDef.angularDamping = 9999.0F;
    ballDef.linearDamping = this.linearDamping;
    this.ballX = startX;
    this.ballY = startY;
    this.ballRadius = radius;
    this.ballBody = this.world.createBody(ballDef);
    this.ballBody.createFixture(ballFixture);
    this.ballBody.resetMassData();
    DistanceJointDef tetherDef = new DistanceJointDef();
    tetherDef.bodyA = this.boxBody;
    tetherDef.bodyB = this.ballBody;
    // The ball and box fixtures still collide with each other despite the joint.
    tetherDef.collideConnected = true;
    // The rest length equals the 3-unit start offset, so the joint begins unstretched.
    tetherDef.length = 3.0F;
    tetherDef.dampingRatio = 999999.0F;
    tetherDef.localAnchorA.set(this.boxBody.getLocalCenter());
    tetherDef.localAnchorB.set(this.ballBody.getLocalCenter());
    this.tether = ((DistanceJoint)this.world.createJoint(tetherDef));
    this.tether.setDampingRatio(999999.0F);
    // Fixed 1/60 s step, and 10 for both velocity and position iterations in world.step.
    this.timeStep = 0.016666668F;
    this.iterations = 10;
    // A Handler built with no Looper binds to the calling thread's, so the constructor must run on
    // a thread that has one; the first step is posted with no delay.
    this.handler = new Handler();
    this.handler.postDelayed(this.stepTask, 0L);
  }
  
  /**
   * Degrees of the ball around the anchor, 0 when the ball is straight along +y. asin gives -90 to
   * 90, and it is subtracted from 180 when the ball is on the -y side. Example: an offset of (3, 0) gives 90.
   */
  public final double getBallAngle()
  {
    Vec2 ballPosition = this.ballBody.getPosition();
    float dx = ballPosition.x - this.anchorX;
    float dy = ballPosition.y - this.anchorY;
    // dx divided by the distance is the sine of the angle from +y. Example: an offset of (0, -3)
    // gives asin(0) = 0, and the dy < 0 branch turns it into pi, which is 180 degrees.
    double radians = Math.asin(dx / Math.sqrt(dx * dx + dy * dy));
    if (dy < 0.0F) {
      radians = 3.141592653589793D - radians;
    }
    // Java's % keeps the dividend's sign, so a negative result stays negative rather than wrapping
    // into 0 to 360.
    return (radians / 3.141592653589793D * 180.0D - this.angleOffset) % 360.0D;
  }
}
