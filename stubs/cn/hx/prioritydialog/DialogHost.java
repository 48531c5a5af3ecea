// Stands in for PriorityDialog (cn.hx.prioritydialog, qq549631030/PriorityDialog), which no registry
// here serves: dialogs shown through a host come up one at a time, the highest priority first.
package cn.hx.prioritydialog;

import android.content.Intent;
import android.os.Bundle;

/** An activity or fragment that dialogs are shown through; it hands these calls to a DialogHostImpl. */
public interface DialogHost {
    PriorityDialogHostDelegate getPriorityDialogHostDelegate();

    String getUuid();

    WarpFragmentManager getWarpParentFragmentManager();

    WarpFragmentManager getWarpChildFragmentManager();

    /** Shows the dialog now, or queues it while another is up; true when it came up now. */
    boolean showPriorityDialog(PriorityDialog dialog);

    boolean showPriorityDialog(PriorityDialog dialog, boolean allowStateLoss);

    void dismissCurrentDialog(boolean immediately);

    /** Dismisses the shown dialog with that uuid, or drops it from the queue. */
    void dismissByUuid(String uuid, boolean immediately);

    void onDialogEvent(PriorityDialog dialog, Object event);

    void onCancel(PriorityDialog dialog);

    void onDismiss(PriorityDialog dialog);

    boolean warpStartActivityForResult(Intent intent, int requestCode, Bundle options);

    boolean warpFinish();
}
