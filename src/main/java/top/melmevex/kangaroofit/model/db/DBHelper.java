package top.melmevex.kangaroofit.model.db;

import android.content.Context;

import top.melmevex.kangaroofit.bean.Program;
import top.melmevex.kangaroofit.bean.dao.DaoMaster;
import top.melmevex.kangaroofit.bean.dao.ProgramDao;

/**
 * The local database: one stored Program per device, found by the device's mac address.
 */
public class DBHelper {
    private static final String DB_NAME = "kangaroofit.db";

    private ProgramDao programDao;

    public DBHelper(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        // The session keeps one instance per row, so a Program loaded here is the same object
        // that was saved, with any changes made to it since.
        programDao = new DaoMaster(helper.getWritableDb()).newSession().getProgramDao();
    }

    /**
     * Inserts the program, or replaces the one already stored for its device mac.
     */
    public void saveProgram(Program program) {
        // Looks up by mac first; giving the program the stored id makes insertOrReplace overwrite
        // that row by primary key.
        Program stored = getProgram(program.getDeviceMac());
        if (stored != null) {
            program.setId(stored.getId());
        }
        programDao.insertOrReplace(program);
    }

    /**
     * Returns null when no program is stored for the mac.
     */
    public Program getProgram(String mac) {
        // limit(1) keeps unique() from failing when several rows share a mac; it then returns the
        // first row found.
        return programDao.queryBuilder()
                .where(ProgramDao.Properties.DeviceMac.eq(mac))
                .limit(1)
                .unique();
    }

    public void deleteAllProgram() {
        programDao.deleteAll();
    }
}
