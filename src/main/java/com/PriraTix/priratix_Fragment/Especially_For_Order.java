/*
 * Builds the task tab by starting three activity screens inside one FrameLayout through a
 * LocalActivityManager, then switching between them by visibility. The fragment passes each of its
 * lifecycle steps to the manager, so the embedded screens follow its create, resume, pause, stop
 * and destroy. Tab clicks call showPage, which stores the current page and recolours the tabs and
 * the sort buttons. Sort clicks change the shared sort key and ask the visible list to reload
 * through its static instance.
 */
package com.PriraTix.priratix_Fragment;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.PriraTix.priratix.R;
import com.PriraTix.priratix_NextActivity.Especially_For_Order_All;
import com.PriraTix.priratix_NextActivity.Especially_For_Order_Individuality;
import com.PriraTix.priratix_NextActivity.Especially_For_Order_Subscription;

/**
 * 任务 tab: hosts the three task screens (全部, 订阅, 个性需求) as embedded pages, with a sort bar
 * (by time "1", by distance "2") for the two lists.
 */
public class Especially_For_Order extends Fragment implements View.OnClickListener {

	/**
	 * The index order is the page number used by showPage, onClick and load. The tabs array is
	 * built in the same order.
	 */
	private static final Class<?>[] SCREENS = {Especially_For_Order_All.class,
			Especially_For_Order_Subscription.class, Especially_For_Order_Individuality.class};

	LocalActivityManager manager;
	TextView[] tabs;
	TextView sort_time, sort_distance;
	View sort_bar;
	View[] pages = new View[SCREENS.length];
	/**
	 * Sort key passed to getin: "1" by time, "2" by distance. It is kept across tab switches, so
	 * both lists reload with the same choice.
	 */
	String sort = "1";
	int page;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The manager is made and given the saved state here, before onCreateView starts any
		// screen in it.
		manager = new LocalActivityManager(getActivity(), true);
		manager.dispatchCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.especially_for_order_tabhost, container, false);
		FrameLayout frame = (FrameLayout) view.findViewById(R.id.tabhost_pages);
		tabs = new TextView[]{(TextView) view.findViewById(R.id.tabhost_all),
				(TextView) view.findViewById(R.id.tabhost_subscription),
				(TextView) view.findViewById(R.id.tabhost_individuality)};
		// All three screens start now: Subscription must have had its location fix before getin.
		for (int i = 0; i < SCREENS.length; i++) {
			// The class's simple name serves as the manager id. The started screen's decor view
			// becomes the page added to the frame.
			pages[i] = manager.startActivity(SCREENS[i].getSimpleName(),
					new Intent(getActivity(), SCREENS[i])).getDecorView();
			frame.addView(pages[i]);
			tabs[i].setOnClickListener(this);
		}
		sort_bar = view.findViewById(R.id.tabhost_sort);
		sort_time = (TextView) view.findViewById(R.id.tabhost_sort_time);
		sort_distance = (TextView) view.findViewById(R.id.tabhost_sort_distance);
		sort_time.setOnClickListener(this);
		sort_distance.setOnClickListener(this);
		showPage(0);
		return view;
	}

	private void showPage(int num) {
		page = num;
		for (int i = 0; i < pages.length; i++) {
			pages[i].setVisibility(i == num ? View.VISIBLE : View.GONE);
			tabs[i].setTextColor(Color.parseColor(i == num ? "#FFFFFF" : "#859291"));
		}
		// Page 2 has no sort, so the bar is hidden there.
		sort_bar.setVisibility(num == 2 ? View.GONE : View.VISIBLE);
		// Only the active sort is drawn dark; the other stays grey.
		sort_time.setTextColor(Color.parseColor(sort.equals("1") ? "#2B2F33" : "#859291"));
		sort_distance.setTextColor(Color.parseColor(sort.equals("2") ? "#2B2F33" : "#859291"));
	}

	/** Loads the list shown in the current sort, once it has its adapter (getin needs it). */
	private void load() {
		// Page 2 has no branch, so load does nothing while 个性需求 is shown.
		if (page == 0 && Especially_For_Order_All.especially_For_Order_All.allAdapter != null) {
			Especially_For_Order_All.especially_For_Order_All.getin(sort);
		} else if (page == 1 && Especially_For_Order_Subscription.especially_For_Order_Subscription.adapter != null) {
			Especially_For_Order_Subscription.especially_For_Order_Subscription.getin(sort);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Returning to 全部 does not reload it, while 订阅 reloads each time it is shown.
		case R.id.tabhost_all:
			showPage(0);
			break;
		case R.id.tabhost_subscription:
			showPage(1);
			load();
			break;
		case R.id.tabhost_individuality:
			showPage(2);
			break;
		case R.id.tabhost_sort_time:
		case R.id.tabhost_sort_distance:
			// Both sort buttons share this case, and the id picks the key: a tap on distance sets
			// "2", redraws the current page's colours and reloads that list.
			sort = v.getId() == R.id.tabhost_sort_time ? "1" : "2";
			showPage(page);
			load();
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		manager.dispatchResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// isFinishing tells the manager whether the host is going away for good or only pausing.
		manager.dispatchPause(getActivity().isFinishing());
	}

	@Override
	public void onStop() {
		super.onStop();
		manager.dispatchStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The same flag tells the manager whether the embedded screens end together with the host.
		manager.dispatchDestroy(getActivity().isFinishing());
	}
}
