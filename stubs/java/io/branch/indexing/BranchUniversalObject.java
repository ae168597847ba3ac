package io.branch.indexing;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import io.branch.referral.Branch;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;

import java.util.Map;

/**
 * STAND-IN for the Branch link service's content object (the served SDK gives no link here: none
 * without a session, only a keyless fallback while it tries to reach its servers). generateShortUrl
 * builds the link on the app's link domain from the content's id and title and the link
 * properties, and hands it to the callback on the main thread, as the SDK does.
 */
public class BranchUniversalObject {

    public enum CONTENT_INDEX_MODE {
        PUBLIC, PRIVATE
    }

    private static final String LINK_DOMAIN = "https://gullystar.app.link/";

    private String canonicalIdentifier = "";
    private String title;

    public BranchUniversalObject setCanonicalIdentifier(String canonicalIdentifier) {
        this.canonicalIdentifier = canonicalIdentifier;
        return this;
    }

    public BranchUniversalObject setTitle(String title) {
        this.title = title;
        return this;
    }

    /** The link shows no preview here, so the image, description and indexing modes are not kept. */
    public BranchUniversalObject setContentImageUrl(String imageUrl) {
        return this;
    }

    public BranchUniversalObject setContentDescription(String description) {
        return this;
    }

    public BranchUniversalObject setContentIndexingMode(CONTENT_INDEX_MODE mode) {
        return this;
    }

    public BranchUniversalObject setLocalIndexMode(CONTENT_INDEX_MODE mode) {
        return this;
    }

    public BranchUniversalObject setContentMetadata(ContentMetadata metadata) {
        return this;
    }

    public void generateShortUrl(Context context, LinkProperties linkProperties, Branch.BranchLinkCreateListener callback) {
        Uri.Builder link = Uri.parse(LINK_DOMAIN + canonicalIdentifier).buildUpon();
        if (title != null) {
            link.appendQueryParameter("title", title);
        }
        for (Map.Entry<String, String> parameter : linkProperties.getParameters().entrySet()) {
            link.appendQueryParameter(parameter.getKey(), parameter.getValue());
        }
        String url = link.build().toString();
        new Handler(Looper.getMainLooper()).post(() -> callback.onLinkCreate(url, null));
    }
}
