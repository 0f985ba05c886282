package com.elmemex.myapp.ui.myclaims;

public interface RINavigationListener {
    void onClickMoreClarification();
}
