/*
 * Makes a ViewPager page for each image URL string in the list. Each page inflates layout_slider,
 * and Picasso loads the string into its image view. The page's View is also the key object: it is
 * added to the container when created, removed when destroyed, and matched back by identity.
 */
package com.evvatec.serviceprovider.Dispatcher.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.evvatec.serviceprovider.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SliderPagerAdapter extends PagerAdapter {
	Activity activity;
	ArrayList<String> image_arraylist;
	private LayoutInflater layoutInflater;

	public SliderPagerAdapter(Activity activity, ArrayList<String> image_arraylist) {
		this.activity = activity;
		this.image_arraylist = image_arraylist;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The inflater is fetched from the activity again for every page that is created.
		layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.layout_slider, container, false);

		ImageView imageView = view.findViewById(R.id.im_slider);


		// Picasso loads in the background, so the page is returned before its image arrives.
		Picasso.get()
				.load(image_arraylist.get(position))
				.into(imageView);

		// The view was inflated without attaching it, so it is added here; ViewPager expects
		// instantiateItem to place the page in the container itself.
		container.addView(view);
		return view;
	}

	@Override
	public int getCount() {
		return image_arraylist.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity comparison works because instantiateItem returns the page view itself as its
		// key.
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// This undoes the addView from instantiateItem, so pages that leave the pager's range are
		// dropped.
		container.removeView((View) object);
	}
}
