/*
 * Callback through which a chooser reports the chosen row index together with a type code.
 */
package com.weldator.iosapp.kulauncher.dialog;

public interface SelectionListener
{
    public void onItemSelected(int type, int index);
}
