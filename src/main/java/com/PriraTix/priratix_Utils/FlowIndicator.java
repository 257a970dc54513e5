package com.PriraTix.priratix_Utils;

/**
 * Indicator contract tied to a ViewFlow; implementers also receive view-switch callbacks through
 * the inherited listener.
 */
public interface FlowIndicator extends ViewFlow.ViewSwitchListener {
	/**
	 * set the current ViewFlow.
	 */
	public void setViewFlow(ViewFlow view);


    /**
     * Called when the view is scrolled.
     */
    void onScrolled(int h, int v, int oldh, int oldv);
	

}
