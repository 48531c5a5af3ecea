// Stands in for PriorityDialog (cn.hx.prioritydialog, qq549631030/PriorityDialog), which no registry
// here serves: dialogs shown through a host come up one at a time, the highest priority first.
package cn.hx.prioritydialog

/** Receives the events a dialog sends to its host. */
fun interface OnDialogEventListener {
    fun onDialogEvent(dialog: PriorityDialog, event: Any)
}

fun interface OnDismissListener {
    fun onDismiss(dialog: PriorityDialog)
}

fun interface OnCancelListener {
    fun onCancel(dialog: PriorityDialog)
}

/** Told when a queued dialog comes up and when it goes. */
interface PriorityDialogListener {
    fun onDialogShow(dialog: PriorityDialog)
    fun onDialogDismiss(dialog: PriorityDialog)
}

/** Decides whether the next queued dialog may come up now. */
fun interface PriorityStrategy {
    fun canShow(dialog: PriorityDialog): Boolean
}

/** The fragment manager a host shows its dialogs in. */
class WarpFragmentManager(val fragmentManager: androidx.fragment.app.FragmentManager)

/** A dialog waiting in (or taken from) a manager's queue, with the host it is shown through. */
class PendingDialogState(
    val dialog: PriorityDialog,
    val host: DialogHost,
    val allowStateLoss: Boolean
) {
    val config: PriorityDialogConfig get() = dialog.priorityConfig
}
