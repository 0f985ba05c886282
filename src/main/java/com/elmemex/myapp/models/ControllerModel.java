/*
 * Holds four nullable Integer flags with plain getters; a getter returns null when its field was
 * never set.
 */
package com.elmemex.myapp.models;

public class ControllerModel {
    public Integer IsQICGulfcare;
    public Integer IsNNTStatus;
    public Integer MyNasStatus;
    public Integer ALWWT;

    public Integer getIsQICGulfcare() {
        return IsQICGulfcare;
    }

    public Integer getIsNNTStatus() {
        return IsNNTStatus;
    }

    public Integer getMyNasStatus() {
        return MyNasStatus;
    }

    public Integer getALWWT() {
        return ALWWT;
    }
}
