/*
 * Runs on the thread that posted it. It sets the preview ImageView to the bitmap that
 * ThemeUtils.loadPreviewDrawable returns for the fragment's activity, themeName and packageName.
 */
package com.weldator.themestore.fragment;

import com.weldator.themestore.util.ThemeUtils;

final class PreviewImageRunnable implements Runnable {

	final PreviewFragment fragment;

	PreviewImageRunnable(PreviewFragment previewfragment) {
		fragment = previewfragment;
	}

	@Override
	public final void run() {
		fragment.previewImage
				.setImageBitmap(ThemeUtils.loadPreviewDrawable(fragment.getActivity(), fragment.themeName, fragment.packageName));
	}

}
