/*
 * Declares onClickItem with an offer id and checked flag, plus onClickCategory.
 */
package com.elmemex.myapp.interfaces;

public interface PromotionClickListerner {
    void onClickItem(int offerId, int isChecked);

    void onClickCategory(int i, int j);
}
