/*
 * Runnable that scrolls a DownLoadAppDetails screen to its end. It moves the scroll view fully
 * down, then smooth-scrolls the permission list to its last item, printing and ignoring any
 * exception from that step.
 */
package mtools.appupdate;

import android.view.View;

class ScrollToBottomRunnable implements Runnable {

    final DownLoadAppDetails details;

    ScrollToBottomRunnable(DownLoadAppDetails downloadappdetails) {
        details = downloadappdetails;
    }

    public void run() {
        details.scrollView.fullScroll(View.FOCUS_DOWN);
        try {
            details.permissionListView.smoothScrollToPosition(details.permissionAdapter.getCount() - 1);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
