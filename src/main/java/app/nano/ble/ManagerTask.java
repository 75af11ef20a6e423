/*
 * Runs one of three manager actions chosen by taskType. Type 0 starts the stored pending firmware
 * update, but only when the manager is connected and an update is present. Type 1 reports a
 * firmware update error. Any other value sends the next queued command with its callback.
 */
package app.nano.ble;

import com.pelrovan.ifootagemoco.bean.nano2.Nano2NewFirmwares;

public final class ManagerTask implements Runnable
{

    public final int taskType;
    public final Nano2BleManager manager;

    public ManagerTask(Nano2BleManager nano2BleManager, int taskNumber)

    {
        this.taskType = taskNumber;
        this.manager = nano2BleManager;
    }

    @Override
    public final void run()
    {
        Nano2BleManager manager = this.manager;
        switch (this.taskType) {
            case 0:
                if (manager.isConnected()) {
                    Nano2NewFirmwares newFirmwares = manager.pendingFirmwares;
                    if (newFirmwares != null) {
                        manager.startFirmwareUpdate(newFirmwares);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                manager.onFirmwareUpdateError();
                return;
            default:
                // Only one queued command is sent per run, and an empty queue leaves nothing to
                // do.
                PendingResponse item = (PendingResponse) manager.commandQueue.poll();
                if (item != null) {
                    manager.sendCommand(item.data, item.callback);
                    return;
                }
                return;
        }
    }
}
