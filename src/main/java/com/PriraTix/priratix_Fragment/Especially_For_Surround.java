/*
 * A fragment with five tappable rows, each opening a different activity. onCreateView only
 * inflates the layout. Once the host activity exists, onActivityCreated stores it as the context
 * and getinto finds the rows in the fragment's view and attaches one shared listener. That
 * listener turns the tapped view's id into an activity class.
 */
package com.PriraTix.priratix_Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_NextActivity.AlliancesActivity;
import com.PriraTix.priratix_NextActivity.BargainpriceActivity;
import com.PriraTix.priratix_NextActivity.CharacteristicActivity;
import com.PriraTix.priratix_NextActivity.NewProducActivity;
import com.PriraTix.priratix_NextActivity.TenantsActivity;
import com.PriraTix.priratix_Utils.BaseFragment;

@SuppressWarnings("deprecation")
public class Especially_For_Surround extends BaseFragment {

	LinearLayout characteristicthe, bargainpricethe, newproducthe, tenantsthe,
			alliancesthe;

	/**
	 * Stays null until onActivityCreated. The listener hands it to Intent.setClass, so clicks
	 * depend on that call having run.
	 */
	Context context = null;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.especially_for_surround, container,
				false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Set before getinto attaches the listener, so no row can be clicked while the context is
		// still null.
		context = getActivity();
		getinto();

	}

	/**
	 * getView() returns the layout from onCreateView only after that method has run, which is why
	 * this is called from onActivityCreated.
	 */
	private void getinto() {
		characteristicthe = (LinearLayout) getView().findViewById(
				R.id.characteristicthe);
		bargainpricethe = (LinearLayout) getView().findViewById(
				R.id.bargainpricethe);
		newproducthe = (LinearLayout) getView().findViewById(R.id.newproducthe);
		tenantsthe = (LinearLayout) getView().findViewById(R.id.tenantsthe);
		alliancesthe = (LinearLayout) getView().findViewById(R.id.alliancesthe);
		characteristicthe.setOnClickListener(listener);
		bargainpricethe.setOnClickListener(listener);
		newproducthe.setOnClickListener(listener);
		tenantsthe.setOnClickListener(listener);
		alliancesthe.setOnClickListener(listener);
	}

	/**
	 * A field initializer, so the listener exists from construction and is ready when getinto
	 * attaches it to all five rows.
	 */
	View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			switch (v.getId()) {
			case R.id.characteristicthe:
				intent.setClass(context, CharacteristicActivity.class);
				break;
			case R.id.bargainpricethe:
				intent.setClass(context, BargainpriceActivity.class);
				break;
			case R.id.newproducthe:
				intent.setClass(context, NewProducActivity.class);
				break;
			case R.id.tenantsthe:
				intent.setClass(context, TenantsActivity.class);
				break;
			case R.id.alliancesthe:
				intent.setClass(context, AlliancesActivity.class);
				break;
			default:
				break;
			}
			// Started through the fragment, which passes the request to its host activity.
			Especially_For_Surround.this.startActivity(intent);

		}
	};

	@Override
	protected void lazyLoad() {
		// Do nothing, onActivityCreated already did the job
	}
}
