// Stands in for PriorityDialog (cn.hx.prioritydialog, qq549631030/PriorityDialog), which no registry
// here serves: dialogs shown through a host come up one at a time, the highest priority first.
package cn.hx.prioritydialog;

/** A DialogFragment that can be queued; it hands these calls to a PriorityDialogImpl. */
public interface PriorityDialog {
    PriorityDialogConfig getPriorityConfig();

    void setPriorityConfig(PriorityDialogConfig config);

    /** Binds the dialog to the DialogHost it is shown through. */
    void bindObject(Object host);

    /** Unbinds the dialog from its host once it is gone. */
    void releasePriority();

    boolean isPriorityReady();

    Object getPriorityOwner();

    /** One of PriorityDialogImpl.STATE_*. */
    int getPriorityState();

    void setOnDialogEventListener(OnDialogEventListener listener);

    void setOnDismissListener(OnDismissListener listener);

    void setOnCancelListener(OnCancelListener listener);
}
