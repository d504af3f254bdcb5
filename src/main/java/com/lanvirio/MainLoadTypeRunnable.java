/*
 * Calls buildPages with a stored content type when run, so the build can be queued.
 */
package com.lanvirio;

class MainLoadTypeRunnable implements Runnable {

    private final String type;

    final MainActivity activity;

    MainLoadTypeRunnable(MainActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void run() {
        this.activity.buildPages(this.type);
    }

}
