/*
 * Fragment that shows one image from a path or URL in the preview_item layout; onCreateView
 * initialises the image loader and hands it the ImageView and the path.
 */
package com.weldator.themestore.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.weldator.themestore.R;
import com.weldator.themestore.util.ThemeUtils;

public final class ImagePreviewFragment extends Fragment {
	private String imagePath;

	public static ImagePreviewFragment newInstance(String url) {
		ImagePreviewFragment f = new ImagePreviewFragment();
		// Set directly as well, so the value is there before onCreate runs.
		f.imagePath = url;
		Bundle args = new Bundle();
		args.putString("imagePath", url);
		f.setArguments(args);
		return f;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A fragment recreated by the system keeps only its arguments, so the path is restored
		// from them here; with no arguments the field keeps its current value.
		if (getArguments() != null) {
			imagePath = getArguments().getString("imagePath");
		}
		
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();

	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, 
			ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.preview_item, container, false);
		ImageView imageView = (ImageView) v.findViewById(R.id.preview);
		ThemeUtils.initImageLoader();
		ThemeUtils.displayImage(imageView, imagePath);
		return v;
	}
}
