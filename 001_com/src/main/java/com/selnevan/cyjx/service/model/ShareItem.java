/*
 * An AppSummary under another type name, adding no fields or behavior.
 */
package com.selnevan.cyjx.service.model;

public final class ShareItem extends AppSummary {
}
