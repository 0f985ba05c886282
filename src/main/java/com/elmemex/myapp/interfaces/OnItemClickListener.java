/*
 * Declares a single callback, onItemClick, that receives a HomeItem.
 */
package com.elmemex.myapp.interfaces;

import com.elmemex.myapp.models.beans.HomeItem;

public interface OnItemClickListener {
    void onItemClick(HomeItem homeItem);
}
