/*
 * Checks the local rules in MyDataBase and PasswordValidator: saved email logins found, read and
 * updated; guest quote rows whose quantity changes and which are deleted singly or all at once;
 * and the password strength check. Robolectric gives each test a new application, so every test
 * starts from an empty database. The quote assertions read rows back in insertion order.
 */
package com.app.alliedmotor.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.app.alliedmotor.model.QuoteDataItemDB;
import com.app.alliedmotor.utility.PasswordValidator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the saved logins, the guest quote cart and the password check rest on. */
@RunWith(RobolectricTestRunner.class)
public class LocalRulesTest {

    private final MyDataBase db = new MyDataBase(RuntimeEnvironment.getApplication());

    /**
     * The rows differ only by car id, so the assertions tell them apart by that alone.
     */
    private static QuoteDataItemDB row(String carId) {
        return new QuoteDataItemDB(carId, "1", "new-car", "http://x/car.png", "Land Cruiser", "SUV", "2021",
                "LC200", "Automatic", "#ffffff", "", "7", "9", "1");
    }

    @Test
    public void savedLoginIsFoundWithItsPasswordAndUpdated() {
        assertFalse(db.recordExist_useremail("a@b.com"));
        assertNull(db.getpassword("a@b.com"));
        db.Insert_loginsample("a@b.com", "Secret1@");
        assertTrue(db.recordExist_useremail("a@b.com"));
        assertEquals("Secret1@", db.getpassword("a@b.com"));
        db.update("a@b.com", "Other2#");
        assertEquals("Other2#", db.getpassword("a@b.com"));
        // After an insert and an update there is still one row, which shows that update changes
        // the stored password rather than adding a second login.
        assertEquals(1, db.getUsername().size());
    }

    @Test
    public void guestCartRowsChangeQuantityAndAreDeletedOneByOneAndAllAtOnce() {
        db.insertquote(row("11"));
        db.insertquote(row("12"));
        db.insertquote(row("13"));
        // Only car 12 changes. Car 11 keeps quantity 1 at index 0, and car 12 at index 1 shows 4.
        db.updatequotelist1("12", "4");
        assertEquals("4", db.getAlldataforquote().get(1).getQuantity());
        assertEquals("1", db.getAlldataforquote().get(0).getQuantity());
        db.deleteData("11");
        assertEquals(2, db.getAlldataforquote().size());
        // Once car 11 is deleted, car 12 moves up to index 0.
        assertEquals("12", db.getAlldataforquote().get(0).getCarId());
        db.deletefRows();
        assertTrue(db.getAlldataforquote().isEmpty());
    }

    @Test
    public void passwordNeedsDigitLowerUpperAndSpecial() {
        PasswordValidator v = new PasswordValidator();
        // Each rejected case drops one requirement: the first lacks a special character, the
        // second a lower-case letter, the third a digit, and the fourth is only four characters
        // long.
        assertTrue(v.validate("mkyong1A@"));
        assertFalse(v.validate("mkyong1A"));
        assertFalse(v.validate("MKYONG1A@"));
        assertFalse(v.validate("mkyongA@"));
        assertFalse(v.validate("m1A@"));
    }
}
