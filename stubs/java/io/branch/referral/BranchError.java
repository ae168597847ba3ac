package io.branch.referral;

/**
 * STAND-IN for the Branch link service's error, the second argument of the link callback.
 */
public class BranchError {
}
