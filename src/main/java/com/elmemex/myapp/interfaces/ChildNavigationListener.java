/*
 * Declares onPrevChange and onNextChange, each given a position, plus onBankClick.
 */
package com.elmemex.myapp.interfaces;

public interface ChildNavigationListener {
    void onPrevChange(int position);

    void onNextChange(int position);

    void onBankClick();
}
