package mtools.appupdate;

class ScrollToBottomRunnable implements Runnable {

    final DownLoadAppDetails details;

    ScrollToBottomRunnable(DownLoadAppDetails downloadappdetails) {
        details = downloadappdetails;
    }

    public void run() {
        // 130 is View.FOCUS_DOWN, so the scroll view jumps to its bottom edge.
        details.scrollView.fullScroll(130);
        try {
            // With an empty adapter this asks for position -1. Any exception here is printed and
            // the scroll step is skipped.
            details.permissionListView.smoothScrollToPosition(details.permissionAdapter.getCount() - 1);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
