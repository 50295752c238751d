package com.quabedor.benevoles.storage;

import androidx.room.Entity;
import androidx.room.Ignore;

/**
 * One stored notification. receivedAt and type are the key, so a second insert with the same time
 * and type replaces the first. type 1 rows open the request named by requestId.
 */
@Entity(primaryKeys = {"receivedAt", "type"})
public class NotificationModel {
    public long receivedAt;
    public String title;
    public String message;
    public String requestId;
    public int type;

    public NotificationModel(long receivedAt, String title, String message, String requestId, int type) {
        this.receivedAt = receivedAt;
        this.title = title;
        this.message = message;
        this.requestId = requestId;
        this.type = type;
    }

    @Ignore
    public NotificationModel(long receivedAt, String title, String message, String requestId) {
        this(receivedAt, title, message, requestId, 0);
    }
}
