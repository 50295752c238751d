/*
 * Room database holding the NotificationModel table, reached through a lazily created singleton.
 */
package com.quabedor.benevoles.storage;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * Version 1 with no migrations defined, and no schema file exported.
 */
@Database(entities = {NotificationModel.class}, version = 1, exportSchema = false)
public abstract class NotificationDatabase extends RoomDatabase {
    private static NotificationDatabase instance;

    public abstract NotificationDAO notificationDao();

    /** One database for the whole app, built on first use. */
    public static synchronized NotificationDatabase getDatabase(Context context) {
        if (instance == null) {
            // Using the application context keeps the singleton from holding on to the calling
            // activity.
            instance = Room.databaseBuilder(context.getApplicationContext(), NotificationDatabase.class, "notifications").build();
        }
        return instance;
    }
}
