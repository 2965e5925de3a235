package com.lanvezo.xjclivetool.Activity;

/**
 * Full-screen prompter in landscape; the manifest sets the orientation.
 */
public class Tici_LanTiCiActivity extends Tici_ProTiCiActivity {
}
