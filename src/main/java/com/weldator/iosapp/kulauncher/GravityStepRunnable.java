package com.weldator.iosapp.kulauncher;

import android.util.Log;

import org.jbox2d.common.Vec2;

final class GravityStepRunnable
  implements Runnable
{
  final GravityBallSimulation owner;
  
  GravityStepRunnable(GravityBallSimulation paramGravityBallSimulation)
  {
    owner = paramGravityBallSimulation;
  }
  
  @Override
  public final void run()
  {
    // Removes queued copies so only one step is ever pending.
    owner.handler.removeCallbacks(owner.stepTask);
    owner.world.step(owner.timeStep, owner.iterations, owner.iterations);
    Vec2 localObject = owner.ballBody.getPosition();
    Vec2 localVec2 = owner.boxBody.getPosition();
    owner.ballX = localObject.x;
    owner.ballY = localObject.y;
    owner.anchorX = localVec2.x;
    owner.anchorY = localVec2.y;
    Log.d("Gravity", "time " + System.currentTimeMillis());
    Log.d("Gravity", "getFallingballRevisedDegree " + owner.getBallAngle());
    // stop stepping once the ball has come to rest at the bottom
    if ((owner.autoStop) && (Math.abs(owner.getBallAngle()) < 0.0010000000474974513D) && (Math.abs((double)owner.ballBody.getAngularVelocity()) < 0.0010000000474974513D)) {
      owner.world.step(100.0F, owner.iterations, owner.iterations);
    } else {
      // 1/60 s times 1000 truncates to a 16 ms delay.
      owner.handler.postDelayed(owner.stepTask, (long)(owner.timeStep * 1000.0F));
    }
  }
}
