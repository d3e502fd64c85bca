/*
 * Wraps support-library FragmentManager calls for removing fragments, dismissing dialog fragments
 * and showing the two share dialogs. The removal and dismissal methods and commitTransaction
 * return early for a null or finishing activity; the two show methods check only isFinishing.
 * Commits use commitAllowingStateLoss, which does not throw after state has been saved but can
 * lose the change if the activity is recreated. The show methods remove any fragment under their
 * tag before showing a new one.
 */
package com.talvatia.app.util;

import android.os.Bundle;

import com.talvatia.app.fragment.LinkShareFragment;
import com.talvatia.app.fragment.ShareFragment;

public class FragmentUtils {

    /**
     * A tag with no fragment is a no-op and nothing is committed.
     */
    public static void removeFragmentByTag(String tag, android.support.v4.app.FragmentActivity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        android.support.v4.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag(tag) != null) {
            fragmentManager.beginTransaction().remove(fragmentManager.findFragmentByTag(tag))
                    .commitAllowingStateLoss();
        }
    }

    /**
     * All removals go into one transaction; tags without a fragment are skipped, and the
     * transaction is committed even when nothing was removed.
     */
    public static void removeFragments(String[] tags, android.support.v4.app.FragmentActivity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        android.support.v4.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();
        android.support.v4.app.FragmentTransaction ft = fragmentManager.beginTransaction();
        for (String tag : tags) {
            if (fragmentManager.findFragmentByTag(tag) != null) {
                ft.remove(fragmentManager.findFragmentByTag(tag));
            }
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * The cast requires the fragment under this tag to be a DialogFragment; any other type throws
     * ClassCastException.
     */
    public static void dismissDialogByTag(String tag, android.support.v4.app.FragmentActivity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        android.support.v4.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag(tag) != null) {
            ((android.support.v4.app.DialogFragment) fragmentManager.findFragmentByTag(tag)).dismiss();
        }
    }

    /**
     * Unlike dismissDialogByTag, only dialogs that are currently visible are dismissed; an added
     * but hidden one stays.
     */
    public static void dismissDialogs(String[] tags, android.support.v4.app.FragmentActivity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        android.support.v4.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();
        for (String tag : tags) {
            if (fragmentManager.findFragmentByTag(tag) != null
                    && fragmentManager.findFragmentByTag(tag).isVisible()) {
                ((android.support.v4.app.DialogFragment) fragmentManager.findFragmentByTag(tag)).dismiss();
            }
        }
    }

    /**
     * 根据ViewPager的资源ID和Item的位置，返回其中Fragment的Tag值
     */
    public static String switcherTag(int ucmResId, int itemId) {
        // Resource id 7 and item 0 give android:switcher:7:0, the form FragmentPagerAdapter uses
        // to tag its pages.
        return "android:switcher:" + ucmResId + ":" + itemId;
    }

    /**
     * A caller-built transaction is dropped without committing when the activity is null or
     * finishing.
     */
    public static void commitTransaction(android.support.v4.app.FragmentTransaction transaction,
                                         android.support.v4.app.FragmentActivity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * The old link-share dialog is removed and the new one shown through the same manager, in that
     * order, so repeated calls replace the dialog instead of stacking it.
     */
    public static void showLinkShareDialog(android.support.v4.app.FragmentActivity activity, String url) {
        if (activity.isFinishing()) {
            return;
        }
        FragmentUtils.removeFragmentByTag(TagUtils.TAG_LINK_SHARE, activity);
        Bundle args = new Bundle();
        args.putString("url", url);
        LinkShareFragment fragment = LinkShareFragment.newInstance(args);
        fragment.show(activity.getSupportFragmentManager(), TagUtils.TAG_LINK_SHARE);
    }

    /**
     * Returns the shown fragment for the caller to keep, or null when the activity is finishing.
     */
    public static ShareFragment showShareDialog(android.support.v4.app.FragmentActivity activity, Bundle args) {
        if (activity.isFinishing()) {
            return null;
        }
        FragmentUtils.removeFragmentByTag(TagUtils.TAG_SHARE, activity);
        ShareFragment fragment = ShareFragment.newInstance(args);
        fragment.show(activity.getSupportFragmentManager(), TagUtils.TAG_SHARE);
        return fragment;
    }
}
