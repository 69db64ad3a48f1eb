/*
 * Shows one full-page image for a pager. newInstance puts the image URL in the argument bundle,
 * and onCreateView reads it back, inflates the page layout and has Glide load the URL into its
 * ScaleView. While the load runs, the hosting activity's progress dialog is shown. Both Glide
 * callbacks close the dialog, log, and return false, so Glide still puts the result or error on
 * the view itself.
 */
package com.braredex.jinshiliuxue.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.orhanobut.logger.Logger;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.braredex.jinshiliuxue.BaseActivity;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.ui.view.ScaleView;

public class ImagePageFragment extends Fragment {

	private String imgUrl;

	public ImagePageFragment() {
	}

	/**
	 * The URL goes into the arguments rather than a field, so it is still there when the framework
	 * re-creates the fragment through the empty constructor.
	 */
	public static ImagePageFragment newInstance(String imageUrl) {
		final ImagePageFragment f = new ImagePageFragment();

		final Bundle args = new Bundle();
		args.putString("imgUrl", imageUrl);
		f.setArguments(args);

		return f;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 初始化布局
		View v = inflater.inflate(R.layout.view_pager_page, container, false);

		// Expects the fragment to have been made by newInstance; with the plain constructor there
		// are no arguments to read.
		imgUrl = getArguments().getString("imgUrl");

		// A null URL skips loading and leaves the page's image view empty.
		if (imgUrl != null) {
			ScaleView img = (ScaleView) v.findViewById(R.id.imageView);
			((BaseActivity)getContext()).showDialog();
			// The host must be a BaseActivity. The dialog is cancelled in onResourceReady
			// and in onException.
			Glide.with(getActivity())
					.load(imgUrl)
					.listener(new RequestListener<String, GlideDrawable>() {
						@Override
						public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
							((BaseActivity)getContext()).cancelDialog();
							Logger.d("+++e=" + e);
							// Returning false lets Glide carry on with its default handling of the
							// failure.
							return false;
						}

						@Override
						public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
							((BaseActivity)getContext()).cancelDialog();
							Logger.d("+++imgUrl=" + imgUrl);
							return false;
						}
					})

					.into(img);
		}

		return v;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}


	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
}
