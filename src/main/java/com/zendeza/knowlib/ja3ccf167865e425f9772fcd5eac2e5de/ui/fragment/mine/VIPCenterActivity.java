package com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.fragment.mine;

import com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.ui.tools.PlainActivity;

/**
 * A plain screen with its title; nothing more is shown here.
 */
public class VIPCenterActivity extends PlainActivity {
}
