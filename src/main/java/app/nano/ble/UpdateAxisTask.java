/*
 * Sends an update command for one axis to the device through NanoDeviceManager, built from the
 * file size, package size, file name and MD5 text given at construction. Each run counts as one
 * attempt in the manager's shared retryCount. Once that count reaches five, the run aborts the
 * update instead of sending.
 */
package app.nano.ble;

import kotlin.jvm.internal.Intrinsics;
import app.media.internal.DeviceUtils;
import kotlin.text.StringsKt;

import com.pelrovan.ifootagemoco.bean.nano.enmus.UpdateAxis;
import com.pelrovan.ifootagemoco.bean.nano.req.CmdUpdate;

public final class UpdateAxisTask implements Runnable {
    public final NanoDeviceManager service;
    public final UpdateAxis axis;
    public final int fileSize;
    public final String fileName;
    public final int packageSize;
    public final String md5;

    public UpdateAxisTask(UpdateAxis updateAxis, int packageSize, NanoDeviceManager nanoDeviceManager, int fileSize, String fileName, String md5) {
        this.service = nanoDeviceManager;
        Intrinsics.checkNotNullParameter(updateAxis, "axis");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(md5, "md5");
        this.axis = updateAxis;
        this.fileSize = fileSize;
        this.fileName = fileName;
        this.packageSize = packageSize;
        this.md5 = md5;
    }

    @Override
    public final void run() {
        UpdateAxis updateAxis = this.axis;
        Intrinsics.checkNotNullParameter(updateAxis, "axis");
        String fileName = this.fileName;
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        String md5 = this.md5;
        Intrinsics.checkNotNullParameter(md5, "md5");
        NanoDeviceManager nanoDeviceManager = this.service;
        // Attempts are limited by the shared counter. If it starts at 0, the runs at counts 0
        // through 4 send the command and the sixth run aborts.
        if (nanoDeviceManager.retryCount >= 5) {
            nanoDeviceManager.abortUpdate();
        } else {
            // Only the part after the first underscore is sent as the package name.
            if (StringsKt.contains(fileName, "_", false)) {
                // For example, A_B_C.bin becomes B_C.bin. A name without an underscore is sent
                // unchanged.
                String substring = fileName.substring(StringsKt.indexOf(fileName, "_", 0, false) + 1);
                Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                fileName = substring;
            }
            byte[] md5Bytes = DeviceUtils.hexToBytes(md5);
            CmdUpdate cmdUpdate = new CmdUpdate();
            cmdUpdate.setAxis(updateAxis.getValue());
            cmdUpdate.setFSize(this.fileSize);
            cmdUpdate.setPName(fileName);
            cmdUpdate.setPackageSize(this.packageSize);
            cmdUpdate.setI_md5(md5Bytes);
            nanoDeviceManager.sendCommand(cmdUpdate);
        }
        // The counter rises after both sending and aborting, so after an abort it is left above
        // the limit.
        nanoDeviceManager.retryCount++;
    }
}
