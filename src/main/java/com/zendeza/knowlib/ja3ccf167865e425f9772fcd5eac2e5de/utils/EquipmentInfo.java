/*
 * Derives a device id by hashing the concatenated Build fields into a name-based UUID, so the same
 * hardware and build always give the same string.
 */
package com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.utils;

import android.os.Build;

import java.util.UUID;

public class EquipmentInfo {
    /**
     * A stable id of this device, made from its build fields.
     */
    public static String getUUID() {
        String device = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        // nameUUIDFromBytes makes an MD5-based version 3 UUID; the bytes come from the platform
        // default charset.
        return UUID.nameUUIDFromBytes(device.getBytes()).toString();
    }
}
