/*
 * One TimerTask class serves three CommandSender timers, chosen by kind, and every branch advances
 * the sender's shared tickCount.
 */
package app.nano.ble;

import java.util.TimerTask;

/**
 * The Mini manager's timers: kind 1 (every 300 ms while a firmware transfer starts) sends the
 * packages in turn until the device acknowledges; kind 2 (1 s after the device is ready) starts
 * the pairing step; kind 3 (every 200 ms after a firmware tap) repeats the start frame until the
 * device switches to update mode.
 */
public final class Camera2Renderer extends TimerTask {
    public final CommandSender sender;
    public final int kind;

    public Camera2Renderer(CommandSender sender, int kind) {
        this.sender = sender;
        this.kind = kind;
    }

    @Override
    public void run() {
        CommandSender sender = this.sender;
        switch (this.kind) {
            case 1:
                // tickCount is read before it is incremented, so successive ticks send packages 0,
                // 1, 2 and so on from wherever the counter stands.
                sender.sendFirmwarePackage(sender.tickCount);
                sender.tickCount++;
                return;
            case 3:
                sender.sendStartFrame();
                sender.tickCount++;
                return;
            // Kind 2 and any unlisted kind land here. The count is bumped before indications are
            // enabled.
            default:
                sender.tickCount++;
                sender.enableIndications();
                return;
        }
    }
}
