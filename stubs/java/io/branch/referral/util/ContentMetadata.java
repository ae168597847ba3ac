package io.branch.referral.util;

/**
 * STAND-IN for the Branch link service's content metadata. The stand-in's links carry no
 * metadata, so the pairs are not kept.
 */
public class ContentMetadata {

    public ContentMetadata addCustomMetadata(String key, String value) {
        return this;
    }
}
