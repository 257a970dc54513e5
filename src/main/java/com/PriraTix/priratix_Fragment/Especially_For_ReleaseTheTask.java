package com.PriraTix.priratix_Fragment;

import android.support.v4.app.Fragment;

/**
 * 发布任务 tab. MainActivity only declares it; publishing runs in the Especially_For_Demand_Other screen.
 */
public class Especially_For_ReleaseTheTask extends Fragment {
}
