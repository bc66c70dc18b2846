/*
 * Holds a single banner ad for the sponsor page: onCreateView inflates the layout and binds the
 * AdView, then onActivityCreated, which runs afterwards, builds a request that lists test device
 * ids and loads it.
 */
package com.syretro.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.syretro.R;

public class SponserFragment extends Fragment {

	private View rootView;
	private AdView adView;
	private AdRequest adRequest;

	public SponserFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_sponser, container, false);

		// Bound here because onActivityCreated, which loads the ad through displayAd, needs adView
		// to be non-null.
		adView = (AdView) rootView.findViewById(R.id.adTypeTwo);
		return rootView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		adRequest = new AdRequest.Builder()
				.addTestDevice("7D949C60091AF8103893ADA7BD899ADC").addTestDevice("51E0CC12563FA13303D5CDD66C173ABF").build();
		displayAd();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private void displayAd() {
		adView.loadAd(adRequest);
	}
}
