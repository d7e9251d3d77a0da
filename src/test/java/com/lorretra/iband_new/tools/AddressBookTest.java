/*
 * Adds a contact through the app's address book screen and checks four things: the commands the
 * simulated watch receives, the list shown, the list after the screen is opened again, and the
 * result of a select-all delete. A save must first send cleanAddressBook and then sendAddressBook.
 */
package com.lorretra.iband_new.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import androidx.recyclerview.widget.RecyclerView;

import com.lorretra.iband_new.adapter.AddressBookItem;
import com.lorretra.iband_new.ble.WatchWalk;
import com.lorretra.manridyblelib.msql.DataBean.AddressBookBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;

/** A contact added goes to the watch; then the watch's book is cleared. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AddressBookTest {

    @After
    public void end() {
        WatchWalk.end();
    }

    @Test
    public void addsAContactToTheWatchAndClearsIt() {
        WatchWalk w = WatchWalk.boundStart();
        w.host.tap("title_left").tap("menu_address_book").idle(500).tap("lin_add");
        w.host.type("et_name", "Ann").type("et_number", "+86 138 0000 1234");
        List<String> got = w.watch.received();
        // before marks where the save's commands begin. The test reads got again after later taps,
        // so it relies on received() returning a list that keeps growing.
        int before = got.size();
        w.host.tap("title_right").idle(1000);

        assertEquals("cleanAddressBook", got.get(before));
        assertTrue(got.subList(before, got.size()).contains("sendAddressBook"));
        assertEquals("[Ann +86 138 0000 1234]", shown(w));
        // the book is what the watch holds now: the screen opened again reads it back
        w.host.back().tap("menu_address_book").idle(1000);
        assertEquals("[Ann +86 138 0000 1234]", shown(w));

        // Select all, delete and confirm empties the book: the last command the watch got is
        // cleanAddressBook, and the list shows nothing.
        w.host.tap("lin_edit").tap("lin_select_all").tap("lin_delete").tap("tv_confirm").idle(1000);
        assertEquals("cleanAddressBook", got.get(got.size() - 1));
        assertEquals("[]", shown(w));
    }

    /** The contacts the list shows. */
    private static String shown(WatchWalk w) {
        // Joins each contact as name, space, number, and List.toString wraps the result, so one
        // contact reads "[Ann +86 138 0000 1234]" and none reads "[]".
        List<String> out = new java.util.ArrayList<>();
        AddressBookItem list = (AddressBookItem) ((RecyclerView) w.host.find("recyclerView")).getAdapter();
        for (AddressBookBean.Contact c : list.getAddressBookBean().getContacts()) out.add(c.getName() + " " + c.getPhoneNumber());
        return out.toString();
    }
}
