/*
 * Marker event with no fields; its class is the only information it carries.
 */
package com.quamedex.shqhxf.sokbwzt.entity.event;

public class RefreshEvent {
    public RefreshEvent() {
    }
}
