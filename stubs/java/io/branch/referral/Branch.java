package io.branch.referral;

/**
 * STAND-IN for the Branch link service's entry class (its service is not rebuilt here): only the
 * link callback the app passes to BranchUniversalObject.generateShortUrl.
 */
public class Branch {

    public interface BranchLinkCreateListener {
        void onLinkCreate(String url, BranchError error);
    }
}
