package com.tordanor.gullystar.AliEditor.widget;

/**
 * The music chooser; its class object is the lock that keeps pausing and restarting the preview
 * player apart.
 */
public class MusicChooseView {
}
