/*
 * Linear float tween: fraction 0.5 from start 0 to target 10 gives value 5, and the fraction is
 * kept too.
 */
package com.weldator.iosapp.kulauncher;

public final class FloatTween extends FloatAnimation
{
  float progress = 0.0F;
  float start = 0.0F;
  float target;
  float value = 0.0F;

  @Override
  protected final void applyProgress(float fraction)
  {
    this.progress = fraction;
    this.value = this.start + (this.target - this.start) * fraction;
  }
}
