package com.tordanor.gullystar.AliCamera.recorder.bean;

/**
 * How the recorder renders beauty and effects; Race is its own renderer.
 */
public enum RenderingMode {
    Race
}
