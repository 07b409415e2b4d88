/*
 * Receives posted and removed status-bar notifications as a NotificationListenerService and takes
 * no action on either callback.
 */
package com.ixtero.virtuegarden_android.control.checkversion;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

public class NotifyListenerService extends NotificationListenerService {
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {

    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {

    }
}
