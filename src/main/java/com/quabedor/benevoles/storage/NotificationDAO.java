/*
 * Room data-access interface for stored notifications: insert, read all and delete by request.
 */
package com.quabedor.benevoles.storage;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface NotificationDAO {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(NotificationModel notification);

    /** Newest first. */
    @Query("SELECT * FROM NotificationModel ORDER BY receivedAt DESC")
    List<NotificationModel> getAllNotifications();

    /**
     * Removes every row with this requestId, whatever its type; no match deletes nothing.
     */
    @Query("DELETE FROM NotificationModel WHERE requestId = :requestId")
    void deleteNotification(String requestId);
}
