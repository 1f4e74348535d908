/*
 * An empty serializable type with no fields, held by SubjectPackage.
 */
package com.selnevan.cyjx.service.model;

import java.io.Serializable;

@SuppressWarnings("serial")
public final class SubjectItem implements Serializable {
}
