/*
 * Holds an item's stored folder column and location as getItemPlacement reads them.
 */
package com.weldator.iosapp.kulauncher;

public final class ItemPlacement
{
  public long folderId;
  public int location;
}
