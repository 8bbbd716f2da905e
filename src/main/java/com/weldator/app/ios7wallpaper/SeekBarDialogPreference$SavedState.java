/*
 * A Parcelable snapshot of a seek-bar preference's minimum, maximum and current value, layered
 * over the base preference state. The Parcel constructor must read the three ints in exactly the
 * order writeToParcel writes them, min, max, then value, or the fields come back swapped.
 */
package com.weldator.app.ios7wallpaper;

import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;

class SeekBarDialogPreference$SavedState extends Preference.BaseSavedState {
public static final android.os.Parcelable.Creator CREATOR = new SavedStateCreator();
int maxValue;
int minValue;
int value;

public SeekBarDialogPreference$SavedState(Parcel source) {
        super(source);
        minValue = source.readInt();
        maxValue = source.readInt();
        value = source.readInt();
}

public SeekBarDialogPreference$SavedState(Parcelable superState) {
        super(superState);
}

@Override
public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(minValue);
        dest.writeInt(maxValue);
        dest.writeInt(value);
}
}
