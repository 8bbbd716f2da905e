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

/**
 * jbox2d world holding a massless (static) box and a ball tied to it by a distance joint of length
 * 3. It steps on a Handler, which must be created on a thread with a Looper.
 */
public final class GravityBallSimulation
{
  static double gravity = 150.0D;
  private double angleOffset;
  float timeStep = 0.0F;
  int iterations = 10;
  float ballX = 160.0F;
  float ballY = 100.0F;
  float ballRadius = 0.0F;
  float anchorX = 150.0F;
  float anchorY = 180.0F;
  private float linearDamping = 3.0F;
  boolean autoStop = true;
  boolean stopped;
  private final int frameDelay = 100;
  Runnable stepTask = new GravityStepRunnable(this);
  private AABB worldBounds = new AABB();
  World world;
  float boxHalfWidth;
  float boxHalfHeight;
  Body boxBody;
  Body ballBody;
  DistanceJoint tether;
  Handler handler;
  
  public GravityBallSimulation(float paramFloat1, float paramFloat2, float paramFloat3, float paramFloat4, float paramFloat5, double paramDouble, float paramFloat6, float paramFloat7)
  {
    // gravity is static, so each new instance overwrites it for all instances.
    gravity = paramFloat7;
    this.linearDamping = paramFloat6;
    // A box from -200 to 200 on both axes; the served JBox2D world takes no bounds, so it is not passed on.
    this.worldBounds.lowerBound.set(-200.0F, -200.0F);
    this.worldBounds.upperBound.set(200.0F, 200.0F);
    Vec2 localVec2 = new Vec2(0.0F, (float)gravity);
    this.world = new World(localVec2);
    this.world.setAllowSleep(true);
    float halfSize = paramFloat3 / 2.0F;
    PolygonShape boxShape = new PolygonShape();
    boxShape.setAsBox(halfSize, halfSize);
    FixtureDef localPolygonDef = new FixtureDef();
    localPolygonDef.shape = boxShape;
    localPolygonDef.density = 0.0F;
    localPolygonDef.restitution = 1.0F;
    BodyDef localBodyDef1 = new BodyDef();
    // Very high angular damping keeps the box from spinning. The ball gets the same setting.
    localBodyDef1.angularDamping = 9999.0F;
    localBodyDef1.position.set(paramFloat1, paramFloat2);
    this.anchorX = paramFloat1;
    this.anchorY = paramFloat2;
    this.boxHalfWidth = halfSize;
    this.boxHalfHeight = (paramFloat4 / 2.0F);
    this.boxBody = this.world.createBody(localBodyDef1);
    this.boxBody.createFixture(localPolygonDef);
    this.boxBody.resetMassData();
    // start the ball 3 units from the anchor at the given angle (degrees)
    double angle = 3.141592653589793D * paramDouble / 180.0D;
    float startX = (float)(paramFloat1 + 3.0D * Math.sin(angle));
    float startY = (float)(Math.cos(angle) * 3.0D + paramFloat2);
    CircleShape ballShape = new CircleShape();
    ballShape.m_radius = paramFloat5;
    FixtureDef localCircleDef = new FixtureDef();
    localCircleDef.shape = ballShape;
    localCircleDef.density = 7.0F;
    localCircleDef.friction = 0.2F;
    BodyDef localBodyDef2 = new BodyDef();
    // A body with mass moves: the ball is dynamic, the box keeps the default static type.
    localBodyDef2.type = BodyType.DYNAMIC;
    localBodyDef2.position.set(startX, startY);
    localBodyDef2.angularDamping = 9999.0F;
    localBodyDef2.linearDamping = this.linearDamping;
    this.ballX = startX;
    this.ballY = startY;
    this.ballRadius = paramFloat5;
    this.ballBody = this.world.createBody(localBodyDef2);
    this.ballBody.createFixture(localCircleDef);
    this.ballBody.resetMassData();
    DistanceJointDef localJointDef = new DistanceJointDef();
    localJointDef.bodyA = this.boxBody;
    localJointDef.bodyB = this.ballBody;
    localJointDef.collideConnected = true;
    localJointDef.length = 3.0F;
    localJointDef.dampingRatio = 999999.0F;
    localJointDef.localAnchorA.set(this.boxBody.getLocalCenter());
    localJointDef.localAnchorB.set(this.ballBody.getLocalCenter());
    this.tether = ((DistanceJoint)this.world.createJoint(localJointDef));
    // The large damping ratio is also set on the created joint itself.
    this.tether.setDampingRatio(999999.0F);
    // 1/60 s per step with 10 solver iterations.
    this.timeStep = 0.016666668F;
    this.iterations = 10;
    this.handler = new Handler();
    // The first step is posted immediately.
    this.handler.postDelayed(this.stepTask, 0L);
  }
  
  /**
   * Degrees of the ball around the anchor, 0 when the ball is straight along +y. asin gives -90 to
   * 90, and it is subtracted from 180 when the ball is on the -y side. Example: an offset of (3, 0) gives 90.
   */
  public final double getBallAngle()
  {
    Vec2 localVec2 = this.ballBody.getPosition();
    float f1 = localVec2.x - this.anchorX;
    float f2 = localVec2.y - this.anchorY;
    double d = Math.asin(f1 / Math.sqrt(f1 * f1 + f2 * f2));
    if (f2 < 0.0F) {
      d = 3.141592653589793D - d;
    }
    return (d / 3.141592653589793D * 180.0D - this.angleOffset) % 360.0D;
  }
}
