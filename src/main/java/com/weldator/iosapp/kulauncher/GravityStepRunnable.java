/*
 * Performs one physics step of a GravityBallSimulation per run, copies the ball and box positions
 * into the owner's fields, logs the time and ball angle, and reposts itself after timeStep until
 * the ball rests at angle zero with autoStop on.
 */
package com.weldator.iosapp.kulauncher;

import android.util.Log;

import org.jbox2d.common.Vec2;

final class GravityStepRunnable
  implements Runnable
{
  final GravityBallSimulation owner;
  
  GravityStepRunnable(GravityBallSimulation simulation)
  {
    owner = simulation;
  }
  
  @Override
  public final void run()
  {
    // Drops any already-queued post of this task, so a run never leaves two steps pending.
    owner.handler.removeCallbacks(owner.stepTask);
    owner.world.step(owner.timeStep, owner.iterations, owner.iterations);
    Vec2 ballPosition = owner.ballBody.getPosition();
    Vec2 boxPosition = owner.boxBody.getPosition();
    owner.ballX = ballPosition.x;
    owner.ballY = ballPosition.y;
    owner.anchorX = boxPosition.x;
    owner.anchorY = boxPosition.y;
    Log.d("Gravity", "time " + System.currentTimeMillis());
    Log.d("Gravity", "getFallingballRevisedDegree " + owner.getBallAngle());
    // stop stepping once the ball has come to rest at the bottom
    if ((owner.autoStop) && (Math.abs(owner.getBallAngle()) < 0.0010000000474974513D) && (Math.abs((double)owner.ballBody.getAngularVelocity()) < 0.0010000000474974513D)) {
      // One final 100-second step with no repost; stepping stays stopped until stepTask is posted
      // again.
      owner.world.step(100.0F, owner.iterations, owner.iterations);
    } else {
      // With timeStep 1/60 the delay is 16 ms, since the cast truncates 16.67.
      owner.handler.postDelayed(owner.stepTask, (long)(owner.timeStep * 1000.0F));
    }
  }
}
