/*
 * Builds a session that wires one Program data-access object to a database: the constructor
 * prepares its configuration and identity scope, registers it, and clear() empties that scope.
 */
package top.melmevex.kangaroofit.bean.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import top.melmevex.kangaroofit.bean.Program;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig programDaoConfig;

    private final ProgramDao programDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The identity scope set up below is attached to this cloned configuration rather than to
        // the entry in the shared map.
        programDaoConfig = daoConfigMap.get(ProgramDao.class).clone();
        programDaoConfig.initIdentityScope(type);

        programDao = new ProgramDao(programDaoConfig, this);

        registerDao(Program.class, programDao);
    }
    
    public void clear() {
        programDaoConfig.clearIdentityScope();
    }

    public ProgramDao getProgramDao() {
        return programDao;
    }

}
