// Stands in for PriorityDialog (cn.hx.prioritydialog, qq549631030/PriorityDialog), which no registry
// here serves: dialogs shown through a host come up one at a time, the highest priority first.
package cn.hx.prioritydialog;

import java.util.UUID;

/** A dialog's place in the queue: its priority (higher first) and the uuid it is dismissed by. */
public class PriorityDialogConfig {
    private int priority;
    private String uuid = UUID.randomUUID().toString();

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
