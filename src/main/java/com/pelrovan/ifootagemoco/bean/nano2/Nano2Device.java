/*
 * Keeps the state one device reports and decodes its status packet. parseData reads a fixed
 * header: combination type, battery, version, extension battery and version, project index, loop,
 * direction, run state and run mode. It then passes the bytes between the header and the last byte
 * to the parameter object in projectData that the run mode selects. parseData never touches name,
 * lcd, lockState or originStatus, which change only through their setters.
 */
package com.pelrovan.ifootagemoco.bean.nano2;

import app.firmware.ByteReader;

import kotlin.jvm.internal.Intrinsics;

public final class Nano2Device extends BaseEntity {

    private final String address;
    private int battery;
    private int combinationType;
    private int direction;
    private int extBattery;
    private int extVersion;
    /**
     * lcd, lockState and originStatus start at 1, while the other int fields start at 0.
     */
    private int lcd = 1;
    private int loop;
    private int lockState = 1;

    private String name;
    private int originStatus = 1;

    /**
     * Each instance owns its own ProjectData, into which parseData writes the decoded run-mode
     * parameters.
     */
    private ProjectData projectData = new ProjectData();
    private int projectIndex;
    private int runMode;
    private int runState;
    private int version;

    /**
     * The address is fixed, and the name starts as the address until setName replaces it.
     */
    public Nano2Device(String address) {
        Intrinsics.checkNotNullParameter(address, "address");
        this.address = address;
        this.name = address;
    }

    public final String getAddress() {
        return this.address;
    }

    public final int getBattery() {
        return this.battery;
    }

    public final int getCombinationType() {
        return this.combinationType;
    }

    public final int getDirection() {
        return this.direction;
    }

    public final int getExtBattery() {
        return this.extBattery;
    }

    public final int getExtVersion() {
        return this.extVersion;
    }

    public final int getLcd() {
        return this.lcd;
    }

    public final int getLockState() {
        return this.lockState;
    }

    public final int getLoop() {
        return this.loop;
    }

    public final String getName() {
        return this.name;
    }

    public final int getOriginStatus() {
        return this.originStatus;
    }

    public final ProjectData getProjectData() {
        return this.projectData;
    }

    public final int getProjectIndex() {
        return this.projectIndex;
    }

    public final int getRunMode() {
        return this.runMode;
    }

    public final int getRunState() {
        return this.runState;
    }

    public final int getVersion() {
        return this.version;
    }

    @Override
    public void parseData(byte[] data) {
        Intrinsics.checkNotNullParameter(data, "data");
        try {
            // An empty array changes nothing. If any read throws, the catch prints it and fields
            // read before the failure keep their new values.
            if (!(data.length == 0)) {
                ByteReader byteReader = new ByteReader(data);
                this.combinationType = byteReader.readUnsignedByte();
                this.battery = byteReader.readUnsignedByte();
                // version and extVersion use readUnsignedInt(2) and the other header fields use
                // readUnsignedByte, so the order of these lines defines the packet layout.
                this.version = byteReader.readUnsignedInt(2);
                this.extBattery = byteReader.readUnsignedByte();
                this.extVersion = byteReader.readUnsignedInt(2);
                this.projectIndex = byteReader.readUnsignedByte();
                this.loop = byteReader.readUnsignedByte();
                this.direction = byteReader.readUnsignedByte();
                this.runState = byteReader.readUnsignedByte();
                this.runMode = byteReader.readUnsignedByte();
                // the rest, less one trailing byte, holds the parameters of the run mode
                byte[] readBytes = byteReader.readBytes(data.length - (byteReader.position + 1));
                // For example, if the header ends at position 12 of a 30-byte packet, 30 - (12 +
                // 1) = 17 bytes go to the mode parser and the final byte is never read. Modes 0 to
                // 5 select the video, timelapse, stop motion, macro, panorama and multi-target
                // parameters. Any other mode reads the bytes but stores them nowhere, leaving
                // projectData as it was.
                int runMode = this.runMode;
                if (runMode == 0) {
                    this.projectData.getVideoParam().parseData(readBytes);
                } else if (runMode == 1) {
                    this.projectData.getTimelapseParam().parseData(readBytes);
                } else if (runMode == 2) {
                    this.projectData.getStopMotionParam().parseData(readBytes);
                } else if (runMode == 3) {
                    this.projectData.getMacroParam().parseData(readBytes);
                } else if (runMode == 4) {
                    this.projectData.getPanoramaParam().parseData(readBytes);
                } else if (runMode == 5) {
                    this.projectData.getMultiTargetParam().parseData(readBytes);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setBattery(int battery) {
        this.battery = battery;
    }

    public final void setCombinationType(int combinationType) {
        this.combinationType = combinationType;
    }

    public final void setDirection(int direction) {
        this.direction = direction;
    }

    public final void setExtBattery(int extBattery) {
        this.extBattery = extBattery;
    }

    public final void setExtVersion(int extVersion) {
        this.extVersion = extVersion;
    }

    public final void setLcd(int lcd) {
        this.lcd = lcd;
    }

    public final void setLockState(int lockState) {
        this.lockState = lockState;
    }

    public final void setLoop(int loop) {
        this.loop = loop;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setOriginStatus(int originStatus) {
        this.originStatus = originStatus;
    }

    /**
     * After a replacement, later parseData calls fill the new object, and the old one keeps what
     * it held.
     */
    public final void setProjectData(ProjectData projectData) {
        Intrinsics.checkNotNullParameter(projectData, "<set-?>");
        this.projectData = projectData;
    }

    public final void setProjectIndex(int projectIndex) {
        this.projectIndex = projectIndex;
    }

    public final void setRunMode(int runMode) {
        this.runMode = runMode;
    }

    public final void setRunState(int runState) {
        this.runState = runState;
    }

    public final void setVersion(int version) {
        this.version = version;
    }
}
