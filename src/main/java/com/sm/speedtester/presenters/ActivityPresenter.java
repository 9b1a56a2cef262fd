package com.sm.speedtester.presenters;

/**
 * What BaseActivity.createPresenter hands back. No screen of the app keeps one (BoostNetworkActivity
 * returns null), so it declares nothing.
 */
public interface ActivityPresenter {
}
