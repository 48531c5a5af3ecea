// Stands in for PriorityDialog (cn.hx.prioritydialog, qq549631030/PriorityDialog), which no registry
// here serves: dialogs shown through a host come up one at a time, the highest priority first.
package cn.hx.prioritydialog;

/** The priority state of one dialog. */
public class PriorityDialogImpl implements PriorityDialog {
    public static final int STATE_NONE = 0;
    public static final int STATE_PENDING = 1;
    public static final int STATE_SHOWING = 2;

    private PriorityDialogConfig config = new PriorityDialogConfig();
    private DialogHost host;
    OnDialogEventListener eventListener;
    OnDismissListener dismissListener;
    OnCancelListener cancelListener;

    @Override
    public PriorityDialogConfig getPriorityConfig() {
        return config;
    }

    @Override
    public void setPriorityConfig(PriorityDialogConfig config) {
        this.config = config;
    }

    @Override
    public void bindObject(Object host) {
        this.host = (DialogHost) host;
        this.host.getPriorityDialogHostDelegate().bindDialog(this);
    }

    @Override
    public void releasePriority() {
        if (host != null) host.getPriorityDialogHostDelegate().unbindDialog(this);
        host = null;
    }

    @Override
    public boolean isPriorityReady() {
        return host != null;
    }

    @Override
    public Object getPriorityOwner() {
        return host;
    }

    @Override
    public int getPriorityState() {
        if (host == null) return STATE_NONE;
        PriorityDialogManager manager = host.getPriorityDialogHostDelegate().getManager();
        PriorityDialog current = manager == null ? null : manager.getCurrentPriorityDialog();
        return current != null && current.getPriorityConfig() == config ? STATE_SHOWING : STATE_PENDING;
    }

    @Override
    public void setOnDialogEventListener(OnDialogEventListener listener) {
        eventListener = listener;
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    @Override
    public void setOnCancelListener(OnCancelListener listener) {
        cancelListener = listener;
    }
}
