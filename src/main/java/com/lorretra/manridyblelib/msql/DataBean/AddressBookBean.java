package com.lorretra.manridyblelib.msql.DataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The contact list kept on the watch, stored as JSON in SharedPreferences (Ble2SPTool).
 */
public class AddressBookBean {
    private List<Contact> contacts = new ArrayList<>();

    /** Never null; callers edit it in place. */
    public List<Contact> getContacts() {
        if (contacts == null) contacts = new ArrayList<>();
        return contacts;
    }

    public static class Contact {
        private String name;
        private String phoneNumber;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }
    }
}
