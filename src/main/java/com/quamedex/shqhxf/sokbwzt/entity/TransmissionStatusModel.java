package com.quamedex.shqhxf.sokbwzt.entity;

import com.quamedex.shqhxf.sokbwzt.entity.event.TransmissionType;

/**
 * Where the transfer of one file stands: its state and the bytes sent so far.
 */
public class TransmissionStatusModel {
    private TransmissionType type;
    private int progress;

    public TransmissionStatusModel(TransmissionType type, int progress) {
        this.type = type;
        this.progress = progress;
    }

    public TransmissionType getType() {
        return type;
    }

    public int getProgress() {
        return progress;
    }
}
