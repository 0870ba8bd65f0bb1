/*
 * Event describing one file-transfer step as a TransmissionType plus a list position, where the
 * position stays -1 when the type-only constructor is used.
 */
package com.quamedex.shqhxf.sokbwzt.entity.event;

public class SendFileEvent {
    private final TransmissionType type;
    private int position = -1;

    /**
     * Shorthand for a SENDING event at the given position.
     */
    public SendFileEvent(int position){
        this.type = TransmissionType.SENDING;
        this.position = position;
    }
    public SendFileEvent(int position, TransmissionType type){
        this.type = type;
        this.position = position;
    }

    /**
     * Position keeps its -1 default here.
     */
    public SendFileEvent(TransmissionType type){
        this.type = type;
    }

    public int getPosition() {
        return position;
    }
    public TransmissionType getType() {
        return type;
    }
}
