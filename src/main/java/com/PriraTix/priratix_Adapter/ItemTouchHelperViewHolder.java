/*
 * Two callbacks for an item view entering and leaving the selected state.
 */
package com.PriraTix.priratix_Adapter;

public interface ItemTouchHelperViewHolder {  
    /** 
     * 当ItemView被选中时做一些改变背景的操作 
     */  
    public void onItemSelected();  
  
    /** 
     * 当ItemView恢复原状时做一些恢复背景的操作 
     */  
    public void onItemClear();  
}
