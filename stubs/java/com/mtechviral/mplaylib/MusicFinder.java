package com.mtechviral.mplaylib;

/**
 * STAND-IN for mplaylib's MusicFinder (not served): the app only declares a field of this type.
 */
public class MusicFinder {
}
