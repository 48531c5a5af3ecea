// Stands in for PriorityDialog (cn.hx.prioritydialog, qq549631030/PriorityDialog), which no registry
// here serves: dialogs shown through a host come up one at a time, the highest priority first.
package cn.hx.prioritydialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** The host side: shows queued dialogs in the host's fragment manager and sees them go. */
public class PriorityDialogHostDelegate {
    private final String uuid = UUID.randomUUID().toString();
    private final List<PriorityDialogImpl> boundDialogs = new ArrayList<>();
    private Object owner;

    void attach(Object owner) {
        this.owner = owner;
        childFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                PriorityDialogManager manager = getManager();
                if (f instanceof PriorityDialog && manager != null && manager.getCurrentPriorityDialog() == f) {
                    ((DialogHost) PriorityDialogHostDelegate.this.owner).onDismiss((PriorityDialog) f);
                }
            }
        }, false);
    }

    /** The queue the host's dialogs go to: the host's own, else the nearest parent's. */
    PriorityDialogManager getManager() {
        Object o = owner;
        while (o != null) {
            if (o instanceof DialogManager) return ((DialogManager) o).getPriorityDialogManager();
            if (!(o instanceof Fragment)) return null;
            Fragment fragment = (Fragment) o;
            o = fragment.getParentFragment() != null ? fragment.getParentFragment() : fragment.getActivity();
        }
        return null;
    }

    private FragmentManager childFragmentManager() {
        return owner instanceof Fragment ? ((Fragment) owner).getChildFragmentManager()
                : ((FragmentActivity) owner).getSupportFragmentManager();
    }

    public String getUuid() {
        return uuid;
    }

    public WarpFragmentManager getWarpChildFragmentManager() {
        return new WarpFragmentManager(childFragmentManager());
    }

    public WarpFragmentManager getWarpParentFragmentManager() {
        return new WarpFragmentManager(owner instanceof Fragment ? ((Fragment) owner).getParentFragmentManager()
                : ((FragmentActivity) owner).getSupportFragmentManager());
    }

    boolean showPriorityDialog(PriorityDialog dialog, boolean allowStateLoss) {
        PriorityDialogManager manager = getManager();
        if (manager == null) return false;
        dialog.bindObject(owner);
        return manager.add(new PendingDialogState(dialog, (DialogHost) owner, allowStateLoss));
    }

    void show(PendingDialogState state) {
        DialogFragment fragment = (DialogFragment) state.getDialog();
        String tag = state.getConfig().getUuid();
        if (state.getAllowStateLoss()) {
            childFragmentManager().beginTransaction().add(fragment, tag).commitAllowingStateLoss();
        } else {
            fragment.show(childFragmentManager(), tag);
        }
    }

    void dismissCurrentDialog(boolean immediately) {
        PriorityDialogManager manager = getManager();
        PriorityDialog current = manager == null ? null : manager.getCurrentPriorityDialog();
        if (current != null) dismiss(current, immediately);
    }

    void dismissByUuid(String uuid, boolean immediately) {
        PriorityDialogManager manager = getManager();
        if (manager == null) return;
        manager.removePending(uuid);
        PriorityDialog current = manager.getCurrentPriorityDialog();
        if (current != null && uuid.equals(current.getPriorityConfig().getUuid())) dismiss(current, immediately);
    }

    /** Removes the dialog; immediately runs the removal now instead of on the next frame. */
    private void dismiss(PriorityDialog dialog, boolean immediately) {
        DialogFragment fragment = (DialogFragment) dialog;
        FragmentManager fm = fragment.isAdded() ? fragment.getParentFragmentManager() : null;
        fragment.dismissAllowingStateLoss();
        if (immediately && fm != null) {
            try {
                fm.executePendingTransactions();
            } catch (IllegalStateException e) {
                // Already inside a transaction: the removal runs when that one ends.
            }
        }
    }

    void bindDialog(PriorityDialogImpl dialog) {
        if (!boundDialogs.contains(dialog)) boundDialogs.add(dialog);
    }

    void unbindDialog(PriorityDialogImpl dialog) {
        boundDialogs.remove(dialog);
    }

    private PriorityDialogImpl find(PriorityDialog dialog) {
        for (PriorityDialogImpl bound : boundDialogs) {
            if (bound.getPriorityConfig() == dialog.getPriorityConfig()) return bound;
        }
        return null;
    }

    void onDialogEvent(PriorityDialog dialog, Object event) {
        PriorityDialogImpl bound = find(dialog);
        if (bound != null && bound.eventListener != null) bound.eventListener.onDialogEvent(dialog, event);
    }

    void onCancel(PriorityDialog dialog) {
        PriorityDialogImpl bound = find(dialog);
        if (bound != null && bound.cancelListener != null) bound.cancelListener.onCancel(dialog);
    }

    void onDismiss(PriorityDialog dialog) {
        PriorityDialogImpl bound = find(dialog);
        if (bound != null && bound.dismissListener != null) bound.dismissListener.onDismiss(dialog);
        dialog.releasePriority();
        PriorityDialogManager manager = getManager();
        if (manager != null) manager.onDismissed(dialog);
    }

    boolean warpStartActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (owner instanceof Fragment) {
            ((Fragment) owner).startActivityForResult(intent, requestCode, options);
        } else if (owner instanceof Activity) {
            ((Activity) owner).startActivityForResult(intent, requestCode, options);
        } else {
            return false;
        }
        return true;
    }

    boolean warpFinish() {
        Activity activity = owner instanceof Fragment ? ((Fragment) owner).getActivity() : (Activity) owner;
        if (activity == null) return false;
        activity.finish();
        return true;
    }
}
