// Stands in for PriorityDialog (cn.hx.prioritydialog, qq549631030/PriorityDialog), which no registry
// here serves: dialogs shown through a host come up one at a time, the highest priority first.
package cn.hx.prioritydialog;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The queue of one DialogManager: one dialog up at a time, then the highest priority waiting. */
public class PriorityDialogManager {
    private final List<PendingDialogState> pending = new ArrayList<>();
    private final List<PriorityDialogListener> listeners = new ArrayList<>();
    private PendingDialogState current;
    private PriorityStrategy strategy;

    /** Binds every activity and fragment that is a DialogHost to itself as it is created. */
    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                attach(activity);
                if (activity instanceof FragmentActivity) {
                    ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                            new FragmentManager.FragmentLifecycleCallbacks() {
                                @Override
                                public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f,
                                                              @Nullable Bundle savedInstanceState) {
                                    attach(f);
                                }
                            }, true);
                }
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }

    private static void attach(Object owner) {
        if (owner instanceof DialogHost) {
            ((DialogHost) owner).getPriorityDialogHostDelegate().attach(owner);
        }
    }

    public PriorityDialog getCurrentPriorityDialog() {
        return current == null ? null : current.getDialog();
    }

    public List<PendingDialogState> getAllPendingDialog() {
        return new ArrayList<>(pending);
    }

    void setStrategy(PriorityStrategy strategy) {
        this.strategy = strategy;
    }

    void registerListener(PriorityDialogListener listener) {
        listeners.add(listener);
    }

    void unregisterListener(PriorityDialogListener listener) {
        listeners.remove(listener);
    }

    /** Queues the dialog behind those of the same or a higher priority; true when it came up now. */
    boolean add(PendingDialogState state) {
        int priority = state.getConfig().getPriority();
        int index = 0;
        while (index < pending.size() && pending.get(index).getConfig().getPriority() >= priority) index++;
        pending.add(index, state);
        tryShowNextPendingDialog();
        return current == state;
    }

    public void tryShowNextPendingDialog() {
        if (!pending.isEmpty()) tryShowPendingDialog(pending.get(0));
    }

    public boolean tryShowPendingDialog(PendingDialogState state) {
        if (current != null || !pending.contains(state)) return false;
        if (strategy != null && !strategy.canShow(state.getDialog())) return false;
        pending.remove(state);
        current = state;
        try {
            state.getHost().getPriorityDialogHostDelegate().show(state);
        } catch (IllegalStateException e) {
            // The host's state is saved: the dialog waits for the next try.
            current = null;
            pending.add(0, state);
            return false;
        }
        for (PriorityDialogListener listener : new ArrayList<>(listeners)) listener.onDialogShow(state.getDialog());
        return true;
    }

    void removePending(String uuid) {
        Iterator<PendingDialogState> it = pending.iterator();
        while (it.hasNext()) {
            PendingDialogState state = it.next();
            if (uuid.equals(state.getConfig().getUuid())) {
                state.getDialog().releasePriority();
                it.remove();
            }
        }
    }

    /** The shown dialog is gone: the next one comes up. */
    void onDismissed(PriorityDialog dialog) {
        if (current == null || current.getDialog() != dialog) return;
        current = null;
        for (PriorityDialogListener listener : new ArrayList<>(listeners)) listener.onDialogDismiss(dialog);
        tryShowNextPendingDialog();
    }
}
