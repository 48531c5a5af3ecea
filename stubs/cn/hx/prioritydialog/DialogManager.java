// Stands in for PriorityDialog (cn.hx.prioritydialog, qq549631030/PriorityDialog), which no registry
// here serves: dialogs shown through a host come up one at a time, the highest priority first.
package cn.hx.prioritydialog;

import java.util.List;

/** An activity or fragment that keeps a dialog queue; it hands these calls to a DialogManagerImpl. */
public interface DialogManager {
    PriorityDialogManager getPriorityDialogManager();

    PriorityDialog getCurrentPriorityDialog();

    void setCurrentPriorityStrategy(PriorityStrategy strategy);

    List<PendingDialogState> getAllPendingDialog();

    void tryShowNextPendingDialog();

    boolean tryShowPendingDialog(PendingDialogState pendingDialog);

    void registerPriorityDialogListener(PriorityDialogListener listener);

    void unregisterPriorityDialogListener(PriorityDialogListener listener);
}
