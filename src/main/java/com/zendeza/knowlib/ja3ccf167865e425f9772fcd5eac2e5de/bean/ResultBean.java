/*
 * The token reply, the name update reply and the favourite removal reply all use this class, and
 * only data is read from it.
 */
package com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.bean;

/** A reply whose data is a plain value: "true" on success, or the new token. */
public class ResultBean {
    private String data;

    public String getData() {
        return data;
    }
}
