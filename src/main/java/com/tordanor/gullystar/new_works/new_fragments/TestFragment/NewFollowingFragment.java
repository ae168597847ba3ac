package com.tordanor.gullystar.new_works.new_fragments.TestFragment;

import com.tordanor.gullystar.new_works.new_fragments.TestFragment.ForYouFragments.ChildForYou;

/**
 * One Following video page, shown as a For You page is.
 */
public class NewFollowingFragment extends ChildForYou {
}
