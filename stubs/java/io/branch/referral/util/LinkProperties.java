package io.branch.referral.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * STAND-IN for the Branch link service's link properties: the analytics tags and control
 * parameters a link carries, in the order they were set.
 */
public class LinkProperties {

    private final Map<String, String> parameters = new LinkedHashMap<>();

    public LinkProperties setFeature(String feature) {
        parameters.put("feature", feature);
        return this;
    }

    public LinkProperties setCampaign(String campaign) {
        parameters.put("campaign", campaign);
        return this;
    }

    public LinkProperties setStage(String stage) {
        parameters.put("stage", stage);
        return this;
    }

    public LinkProperties addControlParameter(String key, String value) {
        parameters.put(key, value);
        return this;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }
}
