/*
 * Lists the editor page sections; get and index map positions to constants and back.
 */
package com.tordanor.gullystar.AliCamera.Filter;

/**
 * 编辑页section
 */
public enum UIEditorPage {
  FILTER_EFFECT,
  OVERLAY,
  CAPTION,
  MV,
  AUDIO_MIX,
  PAINT,
  TIME,
  COVER,
  FONT;

  public static UIEditorPage get(int pos) {
    return values()[pos];
  }

  public int index() {
    return ordinal();
  }
}
