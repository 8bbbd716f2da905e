/*
 * Shows one theme's preview image. newInstance stores the package and theme names both in fields
 * and in the arguments bundle. onCreate reads them back from the arguments, so they survive when
 * the framework re-creates the fragment with its no-argument constructor. PreviewImageRunnable
 * loads the image 100 ms after the view is built.
 */
package com.weldator.themestore.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.weldator.themestore.R;

public final class PreviewFragment extends Fragment {

	String packageName;
	String themeName;
	ImageView previewImage;

	/**
	 * The names are stored in plain fields and in the arguments of the new instance.
	 */
	public static PreviewFragment newInstance(String packagename,
			String themename) {
		PreviewFragment previewfragment = new PreviewFragment();
		previewfragment.packageName = packagename;
		previewfragment.themeName = themename;
		Bundle args = new Bundle();
		args.putString("packageName", packagename);
		args.putString("themeName", themename);
		previewfragment.setArguments(args);
		return previewfragment;
	}

	@Override
	public final View onCreateView(LayoutInflater layoutinflater,
			ViewGroup viewgroup, Bundle savedInstanceState) {
		View view = layoutinflater.inflate(R.layout.preview_item, viewgroup, false);
		previewImage = (ImageView) view.findViewById(R.id.preview);
		// A null package name becomes empty before the loader sees it, but themeName gets no such
		// default.
		if (packageName == null) {
			packageName = "";
		}
		(new Handler()).postDelayed(new PreviewImageRunnable(this), 100L);

		return view;
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		Bundle args = getArguments();
		if (args != null) {
			packageName = args.getString("packageName");
			themeName = args.getString("themeName");
		}
	}

}
