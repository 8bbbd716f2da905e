/*
 * Pairs an icon index with a boolean flag as a plain mutable holder.
 */
package com.weldator.iosapp.kulauncher;

public final class PositionFlag
{
  public int index;
  public boolean flag;
  
  public PositionFlag(int iconIndex, boolean flagged)
  {
    index = iconIndex;
    flag = flagged;
  }
}
