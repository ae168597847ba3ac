package com.tordanor.gullystar.AliEditor.bean;

/**
 * What the edit view hands on for composing: the project config and its thumbnail.
 */
public class AlivcEditOutputParam {
    private final String configPath;
    private final String thumbnailPath;

    public AlivcEditOutputParam(String configPath, String thumbnailPath) {
        this.configPath = configPath;
        this.thumbnailPath = thumbnailPath;
    }

    public String getConfigPath() {
        return configPath;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }
}
