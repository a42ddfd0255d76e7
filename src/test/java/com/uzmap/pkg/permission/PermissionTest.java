/*
 * Checks the lookups in the Permission table: the group of an exact permission name, the first
 * entry of a group, and the string form with the label first. It runs as plain JUnit, without
 * Robolectric.
 */
package com.uzmap.pkg.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class PermissionTest {

	@Test
	public void groupByPermissionMatchesExactRegisteredNames() {
		assertEquals("camera", Permission.getGroupByPermission("android.permission.CAMERA"));
		assertEquals("phone", Permission.getGroupByPermission("com.android.voicemail.permission.ADD_VOICEMAIL"));
		// Matching is case-sensitive: the lower-case name finds nothing, and null gives null
		// instead of throwing.
		assertNull(Permission.getGroupByPermission("android.permission.camera"));
		assertNull(Permission.getGroupByPermission(null));
	}

	@Test
	public void findByGroupGivesTheFirstOfTheGroup() {
		assertSame(Permission.READ_CALENDAR, Permission.findByGroup("calendar"));
		// The phone group's first entry is READ_PHONE_STATE; a group with no entries gives null.
		assertSame(Permission.READ_PHONE_STATE, Permission.findByGroup("phone"));
		assertNull(Permission.findByGroup("bluetooth"));
		assertNull(Permission.findByGroup(null));
	}

	@Test
	public void toStringPutsTheLabelFirst() {
		assertEquals("相机|android.permission.CAMERA", Permission.CAMERA.toString());
	}
}
