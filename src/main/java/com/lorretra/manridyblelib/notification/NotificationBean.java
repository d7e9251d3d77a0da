package com.lorretra.manridyblelib.notification;

/**
 * Argument of NotificationUtils.sendNotification; the notification text comes from
 * NotificationUtils' own state, so it carries nothing.
 */
public class NotificationBean {
}
