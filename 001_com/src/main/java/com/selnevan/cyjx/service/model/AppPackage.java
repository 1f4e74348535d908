/*
 * Wraps a growing ArrayList of AppSummary items kept in insertion order; the single-item
 * constructor chains to the empty one and then appends.
 */
package com.selnevan.cyjx.service.model;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>应用集合</p>
 *
 */
public final class AppPackage {
    private List<AppSummary> items;
    
    public AppPackage() {
        items = new ArrayList<AppSummary>();
    }
    
    public AppPackage(AppSummary appSummary) {
        this();
        items.add(appSummary);
    }
    
    public final void add(AppSummary app) {
        items.add(app);
    }
}
