/*
 * Two labels for a phone entry: a number or a name.
 */
package com.lorretra.manridyblelib.Alert;

public enum PhoneType {
    PHONE_NUMBER,
    PHONE_NAME,
}
