/*
 * Builds the Room database from the application context, adds the migrations from version 1
 * through 5, stores the database on the companion and returns it.
 */
package modules;

import android.app.Application;

import androidx.room.Room;

import com.zhy.qianyan.core.data.database.QianyanDatabase;

/**
 * The app database's provision: one database, upgraded by the schema's migrations.
 */
public final class DatabaseProviders {

    private DatabaseProviders() {
    }

    public static QianyanDatabase provideQianyanDatabase(AppModule module, Application application) {
        QianyanDatabase.Companion companion = QianyanDatabase.Companion;
        QianyanDatabase database = Room.databaseBuilder(application, QianyanDatabase.class, "qianyan-app-db")
                .addMigrations(companion.getMIGRATION_1_2(), companion.getMIGRATION_2_3(), companion.getMIGRATION_3_4(), companion.getMIGRATION_4_5())
                .build();
        // INSTANCE is set before returning, so it holds the same object that the caller gets.
        companion.setINSTANCE(database);
        return database;
    }
}
