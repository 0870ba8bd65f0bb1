/*
 * The four transfer states a SendFileEvent can carry as its type.
 */
package com.quamedex.shqhxf.sokbwzt.entity.event;

public enum TransmissionType { SENDING, PROGRESS, SUCCESS, FAIL }
