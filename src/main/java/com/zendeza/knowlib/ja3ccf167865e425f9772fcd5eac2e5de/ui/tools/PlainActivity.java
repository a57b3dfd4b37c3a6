/*
 * Fills in every hook that BaseActivity requires, using the shared empty layout and no-op setup
 * steps, so a subclass overrides only the hooks it needs.
 */
package com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.tools;

import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.R;

/**
 * A screen that shows its title (the manifest's label) over the shared empty layout, and only
 * what its overrides add.
 */
public abstract class PlainActivity extends BaseActivity {
    @Override
    public int setLayout() {
        // Every subclass gets this layout unless it overrides the method.
        return R.layout.activity_plain;
    }

    @Override
    public void initVar() {
    }

    @Override
    public void initView() {
    }

    @Override
    public void initAttr() {
    }

    @Override
    public void initAction() {
    }

    @Override
    public void reloadData() {
    }
}
