package com.quamedex.shqhxf.sokbwzt.entity;

/**
 * Posted when an electronic album has been saved, so the lists of works reload.
 */
public class UpdateDataEvent {
}
