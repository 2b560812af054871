package com.dalravo.aim.reference;

import static org.junit.Assert.assertNotNull;

import com.EvroVia.start.PbtClass;

import org.junit.Test;

/** Every PBT category that PbtClass can name links to a page of the category document. */
public class CategoryPageMapTest {
	@Test
	public void everyCategoryNameHasItsPage() {
		for (String name : PbtClass.Category) {
			if (!name.trim().isEmpty()) {
				assertNotNull(name, CategoryPageMap.getInstance().get(name.toLowerCase()));
			}
		}
	}
}
