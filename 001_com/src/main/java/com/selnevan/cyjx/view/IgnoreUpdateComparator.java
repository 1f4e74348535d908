/*
 * Sorts AppSummary entries for the ignore-update list: identifiers that are keys in
 * AppCache.tempApps come first, and within each of those two groups, identifiers found in
 * userPackages or systemPackages come before the rest.
 */
package com.selnevan.cyjx.view;

import com.selnevan.cyjx.service.model.AppCache;
import com.selnevan.cyjx.service.model.AppSummary;

import java.util.Comparator;

final class IgnoreUpdateComparator implements Comparator {
	private final IgnoreUpdateActivity activity;

	private IgnoreUpdateComparator(final IgnoreUpdateActivity activity) {
		this.activity = activity;
	}

	IgnoreUpdateComparator(final IgnoreUpdateActivity activity, byte b) {
		this(activity);
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		AppSummary s1 = ((AppSummary) lhs);
		AppSummary s2 = ((AppSummary) rhs);
		boolean s1IgnoreStatus = AppCache.tempApps.containsKey(s1.identifier);
		boolean s2IgnoreStatus = AppCache.tempApps.containsKey(s2.identifier);
		boolean s1IsUserApp = AppCache.userPackages.containsKey(s1.identifier) || AppCache.systemPackages.containsKey(s1.identifier);
		boolean s2IsUserApp = AppCache.userPackages.containsKey(s2.identifier) || AppCache.systemPackages.containsKey(s2.identifier);
		// Example: A in tempApps but in neither package map, B in userPackages but not tempApps,
		// gives -1, so A sorts first; the tempApps test outranks the package test.
		if (s1IgnoreStatus && s2IgnoreStatus) {
			if (s1IsUserApp && s2IsUserApp) {
				// Ties return 0, and Collections.sort is stable, so equal entries keep their
				// existing order.
				return 0;
			} else if (s1IsUserApp && !s2IsUserApp) {
				return -1;
			} else if (!s1IsUserApp && s2IsUserApp) {
				return 1;
			} else {
				return 0;
			}
		} else if (s1IgnoreStatus && !s2IgnoreStatus) {
			return -1;
		} else if (!s1IgnoreStatus && s2IgnoreStatus) {
			return 1;
		} else {
			if (s1IsUserApp && s2IsUserApp) {
				return 0;
			} else if (s1IsUserApp && !s2IsUserApp) {
				return -1;
			} else if (!s1IsUserApp && s2IsUserApp) {
				return 1;
			} else {
				return 0;
			}
		}
	}
}
