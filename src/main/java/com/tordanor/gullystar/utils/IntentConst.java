package com.tordanor.gullystar.utils;

/**
 * Intent extra keys shared between screens. Each value is the key string itself.
 */
public interface IntentConst {

    String hashtag = "hashtag";

    String hashtag_sound = "hashtag_sound";

}
