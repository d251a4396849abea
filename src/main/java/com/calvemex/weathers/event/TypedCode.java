/*
 * The only constructor fixes type at 1, and getCode and getTitle return the same stored string, so
 * a reader may use either getter.
 */
package com.calvemex.weathers.event;

/**
 * EventBus message posted by editActivity with a remote's new title. The device screens read it
 * as getCode() (Socket as getTitle(); AirPurge renames only for type 1).
 */
public class TypedCode {

    private int type;
    private String code;

    public TypedCode(String code) {
        this.type = 1;
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return code;
    }
}
