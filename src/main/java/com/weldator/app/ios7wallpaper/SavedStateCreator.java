/*
 * Parcelable creator that rebuilds SeekBarDialogPreference$SavedState objects from a Parcel and
 * allocates arrays of them of the requested size.
 */
package com.weldator.app.ios7wallpaper;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(final Parcel in) {
        return new SeekBarDialogPreference$SavedState(in);
    }

	@Override
	public final Object[] newArray(final int size) {
        return new SeekBarDialogPreference$SavedState[size];
    }
}
