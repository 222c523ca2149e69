/*
 * Maps Program objects to rows of the PROGRAM table and back, on top of greenDAO's generic
 * data-access base class. Properties gives each of the 41 columns an ordinal and a column name,
 * and createTable and dropTable issue the schema statements. The two bindValues methods write an
 * entity into an insert or update statement, and the readEntity methods build or refill an entity
 * from a cursor row. All of them rely on one fixed column order, so statement index = ordinal + 1
 * and cursor index = offset + ordinal. After an insert the new row id is written back into the
 * entity as its key.
 */
package top.melmevex.kangaroofit.bean.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import top.melmevex.kangaroofit.bean.Program;

/**
 * Keys are Long row ids held in the entity's Id field, and hasKey treats a null Id as no key.
 */
public class ProgramDao extends AbstractDao<Program, Long> {

    /**
     * This table name matches the quoted name used in createTable and dropTable.
     */
    public static final String TABLENAME = "PROGRAM";

    /**
     * Column metadata for queries: each Property carries its ordinal, Java type, property name,
     * primary-key flag and column name. The ordinal must match the position in createTable, the
     * bind index minus one, and the cursor index minus offset. Inserting a column in the middle
     * shifts every later index in all four places.
     */
    public static class Properties {
        /**
         * Only Id is flagged as primary key, and its column is named _id, unlike the upper-case
         * names of the other columns.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        public final static Property UserName = new Property(1, String.class, "UserName", false, "USER_NAME");
        public final static Property ModeName = new Property(2, String.class, "ModeName", false, "MODE_NAME");
        public final static Property TrainTime = new Property(3, int.class, "TrainTime", false, "TRAIN_TIME");
        public final static Property TrainTimeProgress = new Property(4, int.class, "TrainTimeProgress", false, "TRAIN_TIME_PROGRESS");
        public final static Property OperationTime = new Property(5, int.class, "OperationTime", false, "OPERATION_TIME");
        public final static Property OperationTimeProgress = new Property(6, int.class, "OperationTimeProgress", false, "OPERATION_TIME_PROGRESS");
        public final static Property PauseTime = new Property(7, int.class, "PauseTime", false, "PAUSE_TIME");
        public final static Property PauseTimeProgress = new Property(8, int.class, "PauseTimeProgress", false, "PAUSE_TIME_PROGRESS");
        public final static Property RiseTime = new Property(9, int.class, "RiseTime", false, "RISE_TIME");
        public final static Property RiseTimeProgress = new Property(10, int.class, "RiseTimeProgress", false, "RISE_TIME_PROGRESS");
        public final static Property FallTime = new Property(11, int.class, "FallTime", false, "FALL_TIME");
        public final static Property FallTimeProgress = new Property(12, int.class, "FallTimeProgress", false, "FALL_TIME_PROGRESS");
        public final static Property WidthTime = new Property(13, int.class, "WidthTime", false, "WIDTH_TIME");
        public final static Property WidthTimeProgress = new Property(14, int.class, "WidthTimeProgress", false, "WIDTH_TIME_PROGRESS");
        public final static Property Frequency = new Property(15, int.class, "Frequency", false, "FREQUENCY");
        public final static Property DeviceName = new Property(16, String.class, "DeviceName", false, "DEVICE_NAME");
        public final static Property DeviceMac = new Property(17, String.class, "DeviceMac", false, "DEVICE_MAC");
        public final static Property DeviceBLEState = new Property(18, String.class, "DeviceBLEState", false, "DEVICE_BLESTATE");
        public final static Property OperationStatus = new Property(19, String.class, "OperationStatus", false, "OPERATION_STATUS");
        /**
         * OpStatus and the C0S to C8S flags are boolean properties stored in INTEGER columns that
         * hold 1 or 0.
         */
        public final static Property OpStatus = new Property(20, boolean.class, "OpStatus", false, "OP_STATUS");
        public final static Property ModeId = new Property(21, int.class, "ModeId", false, "MODE_ID");
        public final static Property DeviceChannelStatus = new Property(22, int.class, "DeviceChannelStatus", false, "DEVICE_CHANNEL_STATUS");
        public final static Property IntensityC0 = new Property(23, int.class, "IntensityC0", false, "INTENSITY_C0");
        public final static Property C0S = new Property(24, boolean.class, "C0S", false, "C0_S");
        public final static Property IntensityC1 = new Property(25, int.class, "IntensityC1", false, "INTENSITY_C1");
        public final static Property C1S = new Property(26, boolean.class, "C1S", false, "C1_S");
        public final static Property IntensityC2 = new Property(27, int.class, "IntensityC2", false, "INTENSITY_C2");
        public final static Property C2S = new Property(28, boolean.class, "C2S", false, "C2_S");
        public final static Property IntensityC3 = new Property(29, int.class, "IntensityC3", false, "INTENSITY_C3");
        public final static Property C3S = new Property(30, boolean.class, "C3S", false, "C3_S");
        public final static Property IntensityC4 = new Property(31, int.class, "IntensityC4", false, "INTENSITY_C4");
        public final static Property C4S = new Property(32, boolean.class, "C4S", false, "C4_S");
        public final static Property IntensityC5 = new Property(33, int.class, "IntensityC5", false, "INTENSITY_C5");
        public final static Property C5S = new Property(34, boolean.class, "C5S", false, "C5_S");
        public final static Property IntensityC6 = new Property(35, int.class, "IntensityC6", false, "INTENSITY_C6");
        public final static Property C6S = new Property(36, boolean.class, "C6S", false, "C6_S");
        public final static Property IntensityC7 = new Property(37, int.class, "IntensityC7", false, "INTENSITY_C7");
        public final static Property C7S = new Property(38, boolean.class, "C7S", false, "C7_S");
        public final static Property IntensityC8 = new Property(39, int.class, "IntensityC8", false, "INTENSITY_C8");
        public final static Property C8S = new Property(40, boolean.class, "C8S", false, "C8_S");
    }


    /**
     * Constructor without a session; DaoSession uses the second constructor, which passes the
     * session in.
     */
    public ProgramDao(DaoConfig config) {
        super(config);
    }
    
    public ProgramDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The user name, mode name, BLE state and operation status text columns allow NULL, and
        // every other column is NOT NULL. That is why device name and MAC must be set before an
        // insert. The _id column is AUTOINCREMENT, so a NULL id on insert receives a new row id
        // that SQLite never reuses.
        db.execSQL("CREATE TABLE " + constraint + "\"PROGRAM\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Id
                "\"USER_NAME\" TEXT," + // 1: UserName
                "\"MODE_NAME\" TEXT," + // 2: ModeName
                "\"TRAIN_TIME\" INTEGER NOT NULL ," + // 3: TrainTime
                "\"TRAIN_TIME_PROGRESS\" INTEGER NOT NULL ," + // 4: TrainTimeProgress
                "\"OPERATION_TIME\" INTEGER NOT NULL ," + // 5: OperationTime
                "\"OPERATION_TIME_PROGRESS\" INTEGER NOT NULL ," + // 6: OperationTimeProgress
                "\"PAUSE_TIME\" INTEGER NOT NULL ," + // 7: PauseTime
                "\"PAUSE_TIME_PROGRESS\" INTEGER NOT NULL ," + // 8: PauseTimeProgress
                "\"RISE_TIME\" INTEGER NOT NULL ," + // 9: RiseTime
                "\"RISE_TIME_PROGRESS\" INTEGER NOT NULL ," + // 10: RiseTimeProgress
                "\"FALL_TIME\" INTEGER NOT NULL ," + // 11: FallTime
                "\"FALL_TIME_PROGRESS\" INTEGER NOT NULL ," + // 12: FallTimeProgress
                "\"WIDTH_TIME\" INTEGER NOT NULL ," + // 13: WidthTime
                "\"WIDTH_TIME_PROGRESS\" INTEGER NOT NULL ," + // 14: WidthTimeProgress
                "\"FREQUENCY\" INTEGER NOT NULL ," + // 15: Frequency
                "\"DEVICE_NAME\" TEXT NOT NULL ," + // 16: DeviceName
                "\"DEVICE_MAC\" TEXT NOT NULL ," + // 17: DeviceMac
                "\"DEVICE_BLESTATE\" TEXT," + // 18: DeviceBLEState
                "\"OPERATION_STATUS\" TEXT," + // 19: OperationStatus
                "\"OP_STATUS\" INTEGER NOT NULL ," + // 20: OpStatus
                "\"MODE_ID\" INTEGER NOT NULL ," + // 21: ModeId
                "\"DEVICE_CHANNEL_STATUS\" INTEGER NOT NULL ," + // 22: DeviceChannelStatus
                "\"INTENSITY_C0\" INTEGER NOT NULL ," + // 23: IntensityC0
                "\"C0_S\" INTEGER NOT NULL ," + // 24: C0S
                "\"INTENSITY_C1\" INTEGER NOT NULL ," + // 25: IntensityC1
                "\"C1_S\" INTEGER NOT NULL ," + // 26: C1S
                "\"INTENSITY_C2\" INTEGER NOT NULL ," + // 27: IntensityC2
                "\"C2_S\" INTEGER NOT NULL ," + // 28: C2S
                "\"INTENSITY_C3\" INTEGER NOT NULL ," + // 29: IntensityC3
                "\"C3_S\" INTEGER NOT NULL ," + // 30: C3S
                "\"INTENSITY_C4\" INTEGER NOT NULL ," + // 31: IntensityC4
                "\"C4_S\" INTEGER NOT NULL ," + // 32: C4S
                "\"INTENSITY_C5\" INTEGER NOT NULL ," + // 33: IntensityC5
                "\"C5_S\" INTEGER NOT NULL ," + // 34: C5S
                "\"INTENSITY_C6\" INTEGER NOT NULL ," + // 35: IntensityC6
                "\"C6_S\" INTEGER NOT NULL ," + // 36: C6S
                "\"INTENSITY_C7\" INTEGER NOT NULL ," + // 37: IntensityC7
                "\"C7_S\" INTEGER NOT NULL ," + // 38: C7S
                "\"INTENSITY_C8\" INTEGER NOT NULL ," + // 39: IntensityC8
                "\"C8_S\" INTEGER NOT NULL );"); // 40: C8S
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS so that dropping a table that is not there does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROGRAM\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity. SQL parameters are 1-based, so bind
     * index = property ordinal + 1: Id (ordinal 0) goes to index 1 and C8S (ordinal 40) to index
     * 41. The other bindValues overload must stay identical line for line.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Program entity) {
        // Clearing first means that a nullable field skipped below ends up NULL when the statement
        // is reused, instead of keeping the value bound for the previous entity.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        // A null Id leaves parameter 1 unbound, that is NULL, so SQLite assigns the next row id on
        // insert.
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String UserName = entity.getUserName();
        if (UserName != null) {
            stmt.bindString(2, UserName);
        }
 
        String ModeName = entity.getModeName();
        if (ModeName != null) {
            stmt.bindString(3, ModeName);
        }
        // The twelve timing values and Frequency take indices 4 to 16 in property order, and each
        // int is bound as a long.
        stmt.bindLong(4, entity.getTrainTime());
        stmt.bindLong(5, entity.getTrainTimeProgress());
        stmt.bindLong(6, entity.getOperationTime());
        stmt.bindLong(7, entity.getOperationTimeProgress());
        stmt.bindLong(8, entity.getPauseTime());
        stmt.bindLong(9, entity.getPauseTimeProgress());
        stmt.bindLong(10, entity.getRiseTime());
        stmt.bindLong(11, entity.getRiseTimeProgress());
        stmt.bindLong(12, entity.getFallTime());
        stmt.bindLong(13, entity.getFallTimeProgress());
        stmt.bindLong(14, entity.getWidthTime());
        stmt.bindLong(15, entity.getWidthTimeProgress());
        stmt.bindLong(16, entity.getFrequency());
        // Device name and MAC are bound without a null check, matching their NOT NULL columns.
        // They must be non-null here, because Android's bindString rejects null.
        stmt.bindString(17, entity.getDeviceName());
        stmt.bindString(18, entity.getDeviceMac());
 
        // BLE state and operation status are the only nullable fields after the first three.
        // Skipping them leaves NULL because of clearBindings.
        String DeviceBLEState = entity.getDeviceBLEState();
        if (DeviceBLEState != null) {
            stmt.bindString(19, DeviceBLEState);
        }
 
        String OperationStatus = entity.getOperationStatus();
        if (OperationStatus != null) {
            stmt.bindString(20, OperationStatus);
        }
        // Booleans are stored as 1 for true and 0 for false, and readEntity turns any non-zero
        // value back into true.
        stmt.bindLong(21, entity.getOpStatus() ? 1L: 0L);
        // ModeId and DeviceChannelStatus are plain ints at indices 22 and 23.
        stmt.bindLong(22, entity.getModeId());
        stmt.bindLong(23, entity.getDeviceChannelStatus());
        // From here each channel 0 to 8 takes two slots, intensity first and then its flag.
        // Channel k uses indices 24 + 2k and 25 + 2k; for example channel 3 uses 30 and 31.
        stmt.bindLong(24, entity.getIntensityC0());
        stmt.bindLong(25, entity.getC0S() ? 1L: 0L);
        stmt.bindLong(26, entity.getIntensityC1());
        stmt.bindLong(27, entity.getC1S() ? 1L: 0L);
        stmt.bindLong(28, entity.getIntensityC2());
        stmt.bindLong(29, entity.getC2S() ? 1L: 0L);
        stmt.bindLong(30, entity.getIntensityC3());
        stmt.bindLong(31, entity.getC3S() ? 1L: 0L);
        stmt.bindLong(32, entity.getIntensityC4());
        stmt.bindLong(33, entity.getC4S() ? 1L: 0L);
        stmt.bindLong(34, entity.getIntensityC5());
        stmt.bindLong(35, entity.getC5S() ? 1L: 0L);
        stmt.bindLong(36, entity.getIntensityC6());
        stmt.bindLong(37, entity.getC6S() ? 1L: 0L);
        stmt.bindLong(38, entity.getIntensityC7());
        stmt.bindLong(39, entity.getC7S() ? 1L: 0L);
        stmt.bindLong(40, entity.getIntensityC8());
        stmt.bindLong(41, entity.getC8S() ? 1L: 0L);
    }

    /**
     * Same binding as the overload above, but for a raw Android SQLiteStatement instead of
     * greenDAO's Database statement wrapper. Any column change must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Program entity) {
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String UserName = entity.getUserName();
        if (UserName != null) {
            stmt.bindString(2, UserName);
        }
 
        String ModeName = entity.getModeName();
        if (ModeName != null) {
            stmt.bindString(3, ModeName);
        }
        stmt.bindLong(4, entity.getTrainTime());
        stmt.bindLong(5, entity.getTrainTimeProgress());
        stmt.bindLong(6, entity.getOperationTime());
        stmt.bindLong(7, entity.getOperationTimeProgress());
        stmt.bindLong(8, entity.getPauseTime());
        stmt.bindLong(9, entity.getPauseTimeProgress());
        stmt.bindLong(10, entity.getRiseTime());
        stmt.bindLong(11, entity.getRiseTimeProgress());
        stmt.bindLong(12, entity.getFallTime());
        stmt.bindLong(13, entity.getFallTimeProgress());
        stmt.bindLong(14, entity.getWidthTime());
        stmt.bindLong(15, entity.getWidthTimeProgress());
        stmt.bindLong(16, entity.getFrequency());
        stmt.bindString(17, entity.getDeviceName());
        stmt.bindString(18, entity.getDeviceMac());
 
        String DeviceBLEState = entity.getDeviceBLEState();
        if (DeviceBLEState != null) {
            stmt.bindString(19, DeviceBLEState);
        }
 
        String OperationStatus = entity.getOperationStatus();
        if (OperationStatus != null) {
            stmt.bindString(20, OperationStatus);
        }
        stmt.bindLong(21, entity.getOpStatus() ? 1L: 0L);
        stmt.bindLong(22, entity.getModeId());
        stmt.bindLong(23, entity.getDeviceChannelStatus());
        stmt.bindLong(24, entity.getIntensityC0());
        stmt.bindLong(25, entity.getC0S() ? 1L: 0L);
        stmt.bindLong(26, entity.getIntensityC1());
        stmt.bindLong(27, entity.getC1S() ? 1L: 0L);
        stmt.bindLong(28, entity.getIntensityC2());
        stmt.bindLong(29, entity.getC2S() ? 1L: 0L);
        stmt.bindLong(30, entity.getIntensityC3());
        stmt.bindLong(31, entity.getC3S() ? 1L: 0L);
        stmt.bindLong(32, entity.getIntensityC4());
        stmt.bindLong(33, entity.getC4S() ? 1L: 0L);
        stmt.bindLong(34, entity.getIntensityC5());
        stmt.bindLong(35, entity.getC5S() ? 1L: 0L);
        stmt.bindLong(36, entity.getIntensityC6());
        stmt.bindLong(37, entity.getC6S() ? 1L: 0L);
        stmt.bindLong(38, entity.getIntensityC7());
        stmt.bindLong(39, entity.getC7S() ? 1L: 0L);
        stmt.bindLong(40, entity.getIntensityC8());
        stmt.bindLong(41, entity.getC8S() ? 1L: 0L);
    }

    /**
     * Reads only the key column at offset and returns null for a NULL value, where a plain getLong
     * would give 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new Program from the row, reading column offset + ordinal for each property. The
     * offset lets the same layout start after other columns: with offset 5, DeviceMac (ordinal 17)
     * is read from index 22. The arguments must follow the parameter order of the Program
     * constructor.
     */
    @Override
    public Program readEntity(Cursor cursor, int offset) {
        // Nullable columns go through isNull so they come back as null, and NOT NULL columns are
        // read directly. Boolean columns are read as getShort != 0, so a stored 1 gives true and 0
        // gives false.
        Program entity = new Program(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // UserName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ModeName
            cursor.getInt(offset + 3), // TrainTime
            cursor.getInt(offset + 4), // TrainTimeProgress
            cursor.getInt(offset + 5), // OperationTime
            cursor.getInt(offset + 6), // OperationTimeProgress
            cursor.getInt(offset + 7), // PauseTime
            cursor.getInt(offset + 8), // PauseTimeProgress
            cursor.getInt(offset + 9), // RiseTime
            cursor.getInt(offset + 10), // RiseTimeProgress
            cursor.getInt(offset + 11), // FallTime
            cursor.getInt(offset + 12), // FallTimeProgress
            cursor.getInt(offset + 13), // WidthTime
            cursor.getInt(offset + 14), // WidthTimeProgress
            cursor.getInt(offset + 15), // Frequency
            cursor.getString(offset + 16), // DeviceName
            cursor.getString(offset + 17), // DeviceMac
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // DeviceBLEState
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // OperationStatus
            cursor.getShort(offset + 20) != 0, // OpStatus
            cursor.getInt(offset + 21), // ModeId
            cursor.getInt(offset + 22), // DeviceChannelStatus
            cursor.getInt(offset + 23), // IntensityC0
            cursor.getShort(offset + 24) != 0, // C0S
            cursor.getInt(offset + 25), // IntensityC1
            cursor.getShort(offset + 26) != 0, // C1S
            cursor.getInt(offset + 27), // IntensityC2
            cursor.getShort(offset + 28) != 0, // C2S
            cursor.getInt(offset + 29), // IntensityC3
            cursor.getShort(offset + 30) != 0, // C3S
            cursor.getInt(offset + 31), // IntensityC4
            cursor.getShort(offset + 32) != 0, // C4S
            cursor.getInt(offset + 33), // IntensityC5
            cursor.getShort(offset + 34) != 0, // C5S
            cursor.getInt(offset + 35), // IntensityC6
            cursor.getShort(offset + 36) != 0, // C6S
            cursor.getInt(offset + 37), // IntensityC7
            cursor.getShort(offset + 38) != 0, // C7S
            cursor.getInt(offset + 39), // IntensityC8
            cursor.getShort(offset + 40) != 0 // C8S
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row, with the same index and null
     * rules as the readEntity above. This lets an entity be refreshed in place instead of
     * replaced.
     */
    @Override
    public void readEntity(Cursor cursor, Program entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setModeName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTrainTime(cursor.getInt(offset + 3));
        entity.setTrainTimeProgress(cursor.getInt(offset + 4));
        entity.setOperationTime(cursor.getInt(offset + 5));
        entity.setOperationTimeProgress(cursor.getInt(offset + 6));
        entity.setPauseTime(cursor.getInt(offset + 7));
        entity.setPauseTimeProgress(cursor.getInt(offset + 8));
        entity.setRiseTime(cursor.getInt(offset + 9));
        entity.setRiseTimeProgress(cursor.getInt(offset + 10));
        entity.setFallTime(cursor.getInt(offset + 11));
        entity.setFallTimeProgress(cursor.getInt(offset + 12));
        entity.setWidthTime(cursor.getInt(offset + 13));
        entity.setWidthTimeProgress(cursor.getInt(offset + 14));
        entity.setFrequency(cursor.getInt(offset + 15));
        entity.setDeviceName(cursor.getString(offset + 16));
        entity.setDeviceMac(cursor.getString(offset + 17));
        entity.setDeviceBLEState(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setOperationStatus(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setOpStatus(cursor.getShort(offset + 20) != 0);
        entity.setModeId(cursor.getInt(offset + 21));
        entity.setDeviceChannelStatus(cursor.getInt(offset + 22));
        entity.setIntensityC0(cursor.getInt(offset + 23));
        entity.setC0S(cursor.getShort(offset + 24) != 0);
        entity.setIntensityC1(cursor.getInt(offset + 25));
        entity.setC1S(cursor.getShort(offset + 26) != 0);
        entity.setIntensityC2(cursor.getInt(offset + 27));
        entity.setC2S(cursor.getShort(offset + 28) != 0);
        entity.setIntensityC3(cursor.getInt(offset + 29));
        entity.setC3S(cursor.getShort(offset + 30) != 0);
        entity.setIntensityC4(cursor.getInt(offset + 31));
        entity.setC4S(cursor.getShort(offset + 32) != 0);
        entity.setIntensityC5(cursor.getInt(offset + 33));
        entity.setC5S(cursor.getShort(offset + 34) != 0);
        entity.setIntensityC6(cursor.getInt(offset + 35));
        entity.setC6S(cursor.getShort(offset + 36) != 0);
        entity.setIntensityC7(cursor.getInt(offset + 37));
        entity.setC7S(cursor.getShort(offset + 38) != 0);
        entity.setIntensityC8(cursor.getInt(offset + 39));
        entity.setC8S(cursor.getShort(offset + 40) != 0);
     }
    
    /**
     * Called after an insert with the new row id. Writing it into the entity makes a later update
     * or delete of the same object target that row. For example, inserting with a null Id into a
     * table that has never held rows gives rowId 1, so getId then returns 1.
     */
    @Override
    protected final Long updateKeyAfterInsert(Program entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity. hasKey below calls getId directly, so it needs a non-null
     * argument.
     */
    @Override
    public Long getKey(Program entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once an Id is set, either by the caller or by updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(Program entity) {
        return entity.getId() != null;
    }

    /**
     * Tells the base class that Program entities are updatable; it returns true unconditionally.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
