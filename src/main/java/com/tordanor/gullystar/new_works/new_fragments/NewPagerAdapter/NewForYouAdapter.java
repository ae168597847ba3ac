/*
 * Declares an empty class with no fields or methods.
 */
package com.tordanor.gullystar.new_works.new_fragments.NewPagerAdapter;

public class NewForYouAdapter {
}
