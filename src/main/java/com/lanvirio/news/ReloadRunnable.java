/*
 * Runs the fragment's auto-refresh check when the posted delay ends.
 */
package com.lanvirio.news;

final class ReloadRunnable implements Runnable {

    final NewsFragment fragment;

    ReloadRunnable(NewsFragment newsFragment) {
        fragment = newsFragment;
    }

    @Override
    public void run() {
        fragment.checkAutoRefresh();
    }
}
