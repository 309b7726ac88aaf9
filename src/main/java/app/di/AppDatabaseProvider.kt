/*
 * Builds the Room database for the Koin container: given a scope and its parameters, it takes the
 * Android application from the scope and opens the "eds.database" file with two migration steps
 * registered.
 */
package app.di

import androidx.room.Room
import androidx.room.migration.Migration
import com.meta.box.data.local.AppDatabase
import com.meta.box.data.local.migrations.MetaAppDatabase_Migration_1_2
import com.meta.box.data.local.migrations.MetaAppDatabase_Migration_2_3
import org.koin.android.ext.koin.androidApplication
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

internal object AppDatabaseProvider : Function2<Scope, org.koin.core.parameter.ParametersHolder, AppDatabase> {
        override fun invoke(scope: Scope, params: org.koin.core.parameter.ParametersHolder): AppDatabase {
            val application = scope.androidApplication()
            return Room.databaseBuilder(application, AppDatabase::class.java, "eds.database")
                .addMigrations(*arrayListOf<Migration>(MetaAppDatabase_Migration_1_2(), MetaAppDatabase_Migration_2_3()).toTypedArray()).fallbackToDestructiveMigration()
                .fallbackToDestructiveMigrationOnDowngrade()
                .build()
        }
    }
