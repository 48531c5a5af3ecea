// Stands in for PriorityDialog (cn.hx.prioritydialog, qq549631030/PriorityDialog), which no registry
// here serves: dialogs shown through a host come up one at a time, the highest priority first.
package cn.hx.prioritydialog;

import android.content.Intent;
import android.os.Bundle;

/** What a DialogHost hands its calls to; PriorityDialogManager.init binds it to its owner. */
public class DialogHostImpl implements DialogHost {
    private final PriorityDialogHostDelegate delegate = new PriorityDialogHostDelegate();

    @Override
    public PriorityDialogHostDelegate getPriorityDialogHostDelegate() {
        return delegate;
    }

    @Override
    public String getUuid() {
        return delegate.getUuid();
    }

    @Override
    public WarpFragmentManager getWarpParentFragmentManager() {
        return delegate.getWarpParentFragmentManager();
    }

    @Override
    public WarpFragmentManager getWarpChildFragmentManager() {
        return delegate.getWarpChildFragmentManager();
    }

    @Override
    public boolean showPriorityDialog(PriorityDialog dialog) {
        return delegate.showPriorityDialog(dialog, false);
    }

    @Override
    public boolean showPriorityDialog(PriorityDialog dialog, boolean allowStateLoss) {
        return delegate.showPriorityDialog(dialog, allowStateLoss);
    }

    @Override
    public void dismissCurrentDialog(boolean immediately) {
        delegate.dismissCurrentDialog(immediately);
    }

    @Override
    public void dismissByUuid(String uuid, boolean immediately) {
        delegate.dismissByUuid(uuid, immediately);
    }

    @Override
    public void onDialogEvent(PriorityDialog dialog, Object event) {
        delegate.onDialogEvent(dialog, event);
    }

    @Override
    public void onCancel(PriorityDialog dialog) {
        delegate.onCancel(dialog);
    }

    @Override
    public void onDismiss(PriorityDialog dialog) {
        delegate.onDismiss(dialog);
    }

    @Override
    public boolean warpStartActivityForResult(Intent intent, int requestCode, Bundle options) {
        return delegate.warpStartActivityForResult(intent, requestCode, options);
    }

    @Override
    public boolean warpFinish() {
        return delegate.warpFinish();
    }
}
