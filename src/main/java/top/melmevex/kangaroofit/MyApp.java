/*
 * Sets up process-wide state when the app starts. onCreate keeps the Application as a static
 * instance and context, then opens the local database, then calls LocalData.readData, then starts
 * the log service with CommConfig's path, name and size limit. The static getters return null
 * until onCreate has run.
 */
package top.melmevex.kangaroofit;

import android.app.Application;
import android.content.Context;

import top.melmevex.kangaroofit.db.LocalData;
import top.melmevex.kangaroofit.log.Log;
import top.melmevex.kangaroofit.model.db.DBHelper;
import top.melmevex.kangaroofit.util.CommConfig;

public class MyApp extends Application {
    private static MyApp instance;
    private static DBHelper db;

    public static MyApp getInstance() {
        return instance;
    }

    public static Context getCurrentContext() {
        return instance;
    }

    public static DBHelper getDb() {
        return db;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        db = new DBHelper(this);
        LocalData.readData();
        Log.startLogService(CommConfig.LOG_FILEPATH, CommConfig.LOG_NAME, CommConfig.LOG_MAXSIZE);
    }
}
