// Stands in for PriorityDialog (cn.hx.prioritydialog, qq549631030/PriorityDialog), which no registry
// here serves: dialogs shown through a host come up one at a time, the highest priority first.
package cn.hx.prioritydialog;

import java.util.List;

/** What a DialogManager hands its calls to; PriorityDialogManager.init binds it to its owner. */
public class DialogManagerImpl implements DialogManager {
    private final PriorityDialogManager manager = new PriorityDialogManager();

    @Override
    public PriorityDialogManager getPriorityDialogManager() {
        return manager;
    }

    @Override
    public PriorityDialog getCurrentPriorityDialog() {
        return manager.getCurrentPriorityDialog();
    }

    @Override
    public void setCurrentPriorityStrategy(PriorityStrategy strategy) {
        manager.setStrategy(strategy);
    }

    @Override
    public List<PendingDialogState> getAllPendingDialog() {
        return manager.getAllPendingDialog();
    }

    @Override
    public void tryShowNextPendingDialog() {
        manager.tryShowNextPendingDialog();
    }

    @Override
    public boolean tryShowPendingDialog(PendingDialogState pendingDialog) {
        return manager.tryShowPendingDialog(pendingDialog);
    }

    @Override
    public void registerPriorityDialogListener(PriorityDialogListener listener) {
        manager.registerListener(listener);
    }

    @Override
    public void unregisterPriorityDialogListener(PriorityDialogListener listener) {
        manager.unregisterListener(listener);
    }
}
