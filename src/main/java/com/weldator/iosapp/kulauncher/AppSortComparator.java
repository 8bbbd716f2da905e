/*
 * Every compared item must be an AppIcon or compare throws ClassCastException. Null labels compare
 * as empty strings, so they sort before any named item.
 */
package com.weldator.iosapp.kulauncher;

import java.util.Comparator;

/**
 * Orders the management list by label, ignoring case.
 */
final class AppSortComparator implements Comparator<Object> {

    final ActivityAppManagement activity;

    AppSortComparator(ActivityAppManagement activity) {
        this.activity = activity;
    }

    public final int compare(Object a, Object b) {
        return String.CASE_INSENSITIVE_ORDER.compare(label(a), label(b));
    }

    private static String label(Object item) {
        String label = ((AppIcon) item).getLabel();
        return label == null ? "" : label;
    }
}
