/*
 * Empty marker interface; it declares no methods for implementers.
 */
package com.weldator.iosapp.kulauncher;

public abstract interface ItemMarker
{
}
