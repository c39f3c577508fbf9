/*
 * Maps N2DataBaseInfo entities to one SQLite table through greenDAO's AbstractDao, keyed by an
 * autoincrement Long id in column _id. Each Property's position ties the code together.
 * createTable lists columns in that order, both bindValues overloads bind a field at position plus
 * one, and both readEntity overloads read it at offset plus position. Adding or moving a column
 * therefore means editing all of them. createTable must run before the table is used. greenDAO
 * then calls bindValues when writing, readEntity when loading, and updateKeyAfterInsert after an
 * insert so the entity receives its new id.
 */
package com.fenbetia.teamobile.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "N2_DATA_BASE_INFO".
*/

public class N2DataBaseInfoDao extends AbstractDao<N2DataBaseInfo, Long> {

    /**
     * The SQL strings in createTable and dropTable spell this same name out literally, so a rename
     * has to change all three places.
     */
    public static final String TABLENAME = "N2_DATA_BASE_INFO";

    /**
     * Properties of entity N2DataBaseInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Id maps to column _id and is the only property flagged as primary key. Positions run
         * from 0 to 23 with no gaps, matching the 24 columns that readEntity reads.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property HomeworkClassId = new Property(1, String.class, "homeworkClassId", false, "HOMEWORK_CLASS_ID");
        public final static Property StudentId = new Property(2, String.class, "studentId", false, "STUDENT_ID");
        public final static Property QuestionId = new Property(3, String.class, "questionId", false, "QUESTION_ID");
        public final static Property SubQuestionId = new Property(4, String.class, "subQuestionId", false, "SUB_QUESTION_ID");
        /**
         * ORDER is an SQL keyword, and createTable can use it as a column name only because it
         * wraps every column name in double quotes.
         */
        public final static Property Order = new Property(5, String.class, "order", false, "ORDER");
        public final static Property StudentNum = new Property(6, String.class, "studentNum", false, "STUDENT_NUM");
        public final static Property StudentName = new Property(7, String.class, "studentName", false, "STUDENT_NAME");
        public final static Property CorrectTime = new Property(8, String.class, "correctTime", false, "CORRECT_TIME");
        public final static Property QuestionTitle = new Property(9, String.class, "questionTitle", false, "QUESTION_TITLE");
        public final static Property MyAnswer = new Property(10, String.class, "myAnswer", false, "MY_ANSWER");
        public final static Property RightAnswer = new Property(11, String.class, "rightAnswer", false, "RIGHT_ANSWER");
        public final static Property Right = new Property(12, int.class, "right", false, "RIGHT");
        public final static Property RightDetail = new Property(13, int.class, "rightDetail", false, "RIGHT_DETAIL");
        public final static Property QuestionType = new Property(14, String.class, "questionType", false, "QUESTION_TYPE");
        /**
         * Float properties are stored in REAL columns. They are widened to double by bindDouble
         * and narrowed back by getFloat, so a float value comes back unchanged.
         */
        public final static Property Score = new Property(15, float.class, "score", false, "SCORE");
        public final static Property TotalScore = new Property(16, float.class, "totalScore", false, "TOTAL_SCORE");
        public final static Property DetailScore = new Property(17, float.class, "detailScore", false, "DETAIL_SCORE");
        public final static Property Remarks = new Property(18, int.class, "remarks", false, "REMARKS");
        public final static Property RemarkDetail = new Property(19, String.class, "remarkDetail", false, "REMARK_DETAIL");
        public final static Property Tag = new Property(20, int.class, "tag", false, "TAG");
        public final static Property GeWei = new Property(21, int.class, "geWei", false, "GE_WEI");
        public final static Property ShiWei = new Property(22, int.class, "shiWei", false, "SHI_WEI");
        public final static Property SubmitStatus = new Property(23, String.class, "submitStatus", false, "SUBMIT_STATUS");
    }


    /**
     * This constructor takes only the table configuration, while the one below also links the DAO
     * to a DaoSession.
     */
    public N2DataBaseInfoDao(DaoConfig config) {
        super(config);
    }
    
    public N2DataBaseInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is reused for the four index statements, so with ifNotExists true the
        // method can run against an existing database without failing. With false, an existing
        // table or index makes execSQL raise an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is an INTEGER PRIMARY KEY AUTOINCREMENT, so an insert with a NULL id gets a new
        // rowid that SQLite never reuses from deleted rows. Int and float fields get NOT NULL
        // columns because they are Java primitives, while String fields get plain TEXT columns
        // that accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"N2_DATA_BASE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"HOMEWORK_CLASS_ID\" TEXT," + // 1: homeworkClassId
                "\"STUDENT_ID\" TEXT," + // 2: studentId
                "\"QUESTION_ID\" TEXT," + // 3: questionId
                "\"SUB_QUESTION_ID\" TEXT," + // 4: subQuestionId
                "\"ORDER\" TEXT," + // 5: order
                "\"STUDENT_NUM\" TEXT," + // 6: studentNum
                "\"STUDENT_NAME\" TEXT," + // 7: studentName
                "\"CORRECT_TIME\" TEXT," + // 8: correctTime
                "\"QUESTION_TITLE\" TEXT," + // 9: questionTitle
                "\"MY_ANSWER\" TEXT," + // 10: myAnswer
                "\"RIGHT_ANSWER\" TEXT," + // 11: rightAnswer
                "\"RIGHT\" INTEGER NOT NULL ," + // 12: right
                "\"RIGHT_DETAIL\" INTEGER NOT NULL ," + // 13: rightDetail
                "\"QUESTION_TYPE\" TEXT," + // 14: questionType
                "\"SCORE\" REAL NOT NULL ," + // 15: score
                "\"TOTAL_SCORE\" REAL NOT NULL ," + // 16: totalScore
                "\"DETAIL_SCORE\" REAL NOT NULL ," + // 17: detailScore
                "\"REMARKS\" INTEGER NOT NULL ," + // 18: remarks
                "\"REMARK_DETAIL\" TEXT," + // 19: remarkDetail
                "\"TAG\" INTEGER NOT NULL ," + // 20: tag
                "\"GE_WEI\" INTEGER NOT NULL ," + // 21: geWei
                "\"SHI_WEI\" INTEGER NOT NULL ," + // 22: shiWei
                "\"SUBMIT_STATUS\" TEXT);"); // 23: submitStatus
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_N2_DATA_BASE_INFO_HOMEWORK_CLASS_ID" +
                " ON \"N2_DATA_BASE_INFO\"" +
                " (\"HOMEWORK_CLASS_ID\" ASC);");
        // Like the index above, these single-column indexes serve queries that filter or sort on
        // one identifier column. Every insert and update must also maintain all four of them.
        db.execSQL("CREATE INDEX " + constraint + "IDX_N2_DATA_BASE_INFO_STUDENT_ID" +
                " ON \"N2_DATA_BASE_INFO\"" +
                " (\"STUDENT_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_N2_DATA_BASE_INFO_QUESTION_ID" +
                " ON \"N2_DATA_BASE_INFO\"" +
                " (\"QUESTION_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_N2_DATA_BASE_INFO_SUB_QUESTION_ID" +
                " ON \"N2_DATA_BASE_INFO\"" +
                " (\"SUB_QUESTION_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail. Dropping the table
        // also removes its four indexes.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"N2_DATA_BASE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, N2DataBaseInfo entity) {
        // Statements are reused from one entity to the next, and null fields below are skipped
        // rather than bound. Clearing first resets every slot to NULL; without it, a null field
        // would keep the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so on insert SQLite assigns the next rowid, which
        // updateKeyAfterInsert then copies into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each String field is bound only when non-null, so a null leaves the slot NULL from
        // clearBindings. For example, homeworkClassId at position 1 binds to parameter 2.
        String homeworkClassId = entity.getHomeworkClassId();
        if (homeworkClassId != null) {
            stmt.bindString(2, homeworkClassId);
        }
 
        String studentId = entity.getStudentId();
        if (studentId != null) {
            stmt.bindString(3, studentId);
        }
 
        String questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindString(4, questionId);
        }
 
        String subQuestionId = entity.getSubQuestionId();
        if (subQuestionId != null) {
            stmt.bindString(5, subQuestionId);
        }
 
        String order = entity.getOrder();
        if (order != null) {
            stmt.bindString(6, order);
        }
 
        String studentNum = entity.getStudentNum();
        if (studentNum != null) {
            stmt.bindString(7, studentNum);
        }
 
        String studentName = entity.getStudentName();
        if (studentName != null) {
            stmt.bindString(8, studentName);
        }
 
        String correctTime = entity.getCorrectTime();
        if (correctTime != null) {
            stmt.bindString(9, correctTime);
        }
 
        String questionTitle = entity.getQuestionTitle();
        if (questionTitle != null) {
            stmt.bindString(10, questionTitle);
        }
 
        String myAnswer = entity.getMyAnswer();
        if (myAnswer != null) {
            stmt.bindString(11, myAnswer);
        }
 
        String rightAnswer = entity.getRightAnswer();
        if (rightAnswer != null) {
            stmt.bindString(12, rightAnswer);
        }
        // Primitive fields have no null case, so they are bound unconditionally, and each int is
        // widened to long for bindLong.
        stmt.bindLong(13, entity.getRight());
        stmt.bindLong(14, entity.getRightDetail());
 
        String questionType = entity.getQuestionType();
        if (questionType != null) {
            stmt.bindString(15, questionType);
        }
        stmt.bindDouble(16, entity.getScore());
        stmt.bindDouble(17, entity.getTotalScore());
        stmt.bindDouble(18, entity.getDetailScore());
        stmt.bindLong(19, entity.getRemarks());
 
        String remarkDetail = entity.getRemarkDetail();
        if (remarkDetail != null) {
            stmt.bindString(20, remarkDetail);
        }
        stmt.bindLong(21, entity.getTag());
        stmt.bindLong(22, entity.getGeWei());
        stmt.bindLong(23, entity.getShiWei());
 
        String submitStatus = entity.getSubmitStatus();
        if (submitStatus != null) {
            stmt.bindString(24, submitStatus);
        }
    }

    /**
     * This overload does the same job for Android's SQLiteStatement, with identical parameter
     * positions. The two overloads must be edited together or rows written through one would
     * differ from rows written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, N2DataBaseInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String homeworkClassId = entity.getHomeworkClassId();
        if (homeworkClassId != null) {
            stmt.bindString(2, homeworkClassId);
        }
 
        String studentId = entity.getStudentId();
        if (studentId != null) {
            stmt.bindString(3, studentId);
        }
 
        String questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindString(4, questionId);
        }
 
        String subQuestionId = entity.getSubQuestionId();
        if (subQuestionId != null) {
            stmt.bindString(5, subQuestionId);
        }
 
        String order = entity.getOrder();
        if (order != null) {
            stmt.bindString(6, order);
        }
 
        String studentNum = entity.getStudentNum();
        if (studentNum != null) {
            stmt.bindString(7, studentNum);
        }
 
        String studentName = entity.getStudentName();
        if (studentName != null) {
            stmt.bindString(8, studentName);
        }
 
        String correctTime = entity.getCorrectTime();
        if (correctTime != null) {
            stmt.bindString(9, correctTime);
        }
 
        String questionTitle = entity.getQuestionTitle();
        if (questionTitle != null) {
            stmt.bindString(10, questionTitle);
        }
 
        String myAnswer = entity.getMyAnswer();
        if (myAnswer != null) {
            stmt.bindString(11, myAnswer);
        }
 
        String rightAnswer = entity.getRightAnswer();
        if (rightAnswer != null) {
            stmt.bindString(12, rightAnswer);
        }
        stmt.bindLong(13, entity.getRight());
        stmt.bindLong(14, entity.getRightDetail());
 
        String questionType = entity.getQuestionType();
        if (questionType != null) {
            stmt.bindString(15, questionType);
        }
        stmt.bindDouble(16, entity.getScore());
        stmt.bindDouble(17, entity.getTotalScore());
        stmt.bindDouble(18, entity.getDetailScore());
        stmt.bindLong(19, entity.getRemarks());
 
        String remarkDetail = entity.getRemarkDetail();
        if (remarkDetail != null) {
            stmt.bindString(20, remarkDetail);
        }
        stmt.bindLong(21, entity.getTag());
        stmt.bindLong(22, entity.getGeWei());
        stmt.bindLong(23, entity.getShiWei());
 
        String submitStatus = entity.getSubmitStatus();
        if (submitStatus != null) {
            stmt.bindString(24, submitStatus);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the entity's first column, so it sits at offset itself, and a NULL there is
        // returned as null rather than read through getLong.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public N2DataBaseInfo readEntity(Cursor cursor, int offset) {
        // Reading from offset lets the entity's 24 columns sit anywhere in a wider cursor; with
        // offset 5, studentId (position 2) comes from cursor column 7. The arguments must follow
        // the N2DataBaseInfo constructor's parameter order exactly.
        N2DataBaseInfo entity = new N2DataBaseInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // homeworkClassId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // studentId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // questionId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // subQuestionId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // order
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // studentNum
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // studentName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // correctTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // questionTitle
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // myAnswer
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // rightAnswer
            cursor.getInt(offset + 12), // right
            cursor.getInt(offset + 13), // rightDetail
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // questionType
            cursor.getFloat(offset + 15), // score
            cursor.getFloat(offset + 16), // totalScore
            cursor.getFloat(offset + 17), // detailScore
            cursor.getInt(offset + 18), // remarks
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // remarkDetail
            cursor.getInt(offset + 20), // tag
            cursor.getInt(offset + 21), // geWei
            cursor.getInt(offset + 22), // shiWei
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23) // submitStatus
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, N2DataBaseInfo entity, int offset) {
        // This overload fills an existing instance instead of creating one, using the same offsets
        // as the constructor form above. Int and float columns skip the isNull check because
        // createTable declares them NOT NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHomeworkClassId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStudentId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setQuestionId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSubQuestionId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOrder(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStudentNum(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStudentName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCorrectTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setQuestionTitle(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMyAnswer(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRightAnswer(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRight(cursor.getInt(offset + 12));
        entity.setRightDetail(cursor.getInt(offset + 13));
        entity.setQuestionType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setScore(cursor.getFloat(offset + 15));
        entity.setTotalScore(cursor.getFloat(offset + 16));
        entity.setDetailScore(cursor.getFloat(offset + 17));
        entity.setRemarks(cursor.getInt(offset + 18));
        entity.setRemarkDetail(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setTag(cursor.getInt(offset + 20));
        entity.setGeWei(cursor.getInt(offset + 21));
        entity.setShiWei(cursor.getInt(offset + 22));
        entity.setSubmitStatus(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(N2DataBaseInfo entity, long rowId) {
        // In a table with an INTEGER PRIMARY KEY, the rowid is the _id value itself. Storing it
        // gives the entity its key and makes hasKey true from then on.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(N2DataBaseInfo entity) {
        // Returns null both for a null entity and for one not yet inserted, whose id is still
        // null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(N2DataBaseInfo entity) {
        // An entity with a null id counts as never having been stored.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells greenDAO that instances may be modified, such as receiving their id
        // through updateKeyAfterInsert.
        return true;
    }
    
}
