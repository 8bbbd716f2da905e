package com.weldator.iosapp.lockscreen;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class AppViewHolder {
	ImageView icon;
	TextView label;
	CheckBox checkBox;
}
