/*
 * Checks that SharedPrefConstant stores and reads back strings, ints and string lists, and what it
 * returns for keys never written. Robolectric gives each test a fresh application, so the second
 * test sees none of the first test's values.
 */
package com.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefConstantTest {
    private final SharedPrefConstant prefs = new SharedPrefConstant(RuntimeEnvironment.getApplication());

    @Test
    public void valuesRoundTrip() {
        prefs.SaveSharedPrefString(SharedPrefConstant.bookname, "John");
        prefs.SaveSharedPrefInt(SharedPrefConstant.chapternumber, 3);
        // The elements are out of sorted order, so the equality check also proves the list comes
        // back in the order it was saved.
        ArrayList<String> list = new ArrayList<>(Arrays.asList("b", "a"));
        prefs.SaveSharedPrefArrayList("list", list);
        assertEquals("John", prefs.getSharedPrefString(SharedPrefConstant.bookname));
        assertEquals(3, prefs.getSharedPrefInt(SharedPrefConstant.chapternumber));
        assertEquals(list, prefs.getSharedPrefArrayList("list"));
        // chkKeyExist is true only after a save under that key.
        assertTrue(prefs.chkKeyExist(SharedPrefConstant.bookname));
    }

    @Test
    public void absentKeysAnswerTheirDefaults() {
        // Each getter's answer for a missing key: empty string, -1, a null list, and false from
        // the existence check.
        assertEquals("", prefs.getSharedPrefString("none"));
        assertEquals(-1, prefs.getSharedPrefInt("none"));
        assertNull(prefs.getSharedPrefArrayList("none"));
        assertFalse(prefs.chkKeyExist("none"));
    }
}
