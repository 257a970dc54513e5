/*
 * Defines callbacks for moving an item between two positions and for removing the item at one
 * position.
 */
package com.PriraTix.priratix_Adapter;

 public interface TouchHelperAdapter {

    void onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);

}
