/*
 * One entry of the favourites list. VideoListAdapter shows name and loads cover, and id stays 0 if
 * the key is absent.
 */
package com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.bean;

/** A video in a list. */
public class VideoBean1 {
    private int id;
    private String name;
    private String cover;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }
}
