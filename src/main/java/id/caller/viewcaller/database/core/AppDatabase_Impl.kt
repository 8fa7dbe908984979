/*
 * Defines the concrete database class that owns the schema of nine tables and hands out one cached
 * DAO object per DAO type. f wraps one anonymous callback object, built with the number 12, into
 * the open helper. That object's a method lists the CREATE statements and b the DROP statements.
 * Its c and d methods forward to the registered callbacks, and its f method checks each live table
 * against a hand-built description that mirrors the CREATE text. The outer e names the same nine
 * tables for change tracking, while g, i and j report one automatic migration, no migration specs
 * and no type converters. The eight getters each build their DAO once, under a lock on the
 * database object, and cache it in a volatile field.
 */
package id.caller.viewcaller.database.core

import c3.h_2
import c3.p_2
import c3.s_2
import c3.v_2
import dao.BlockedDao
import dao.BlockedDao_Impl
import dao.CallDao
import dao.CallDao_Impl
import dao.ContactDao
import dao.ContactDao_Impl
import dao.MessageDao
import dao.MessageDao_Impl
import dao.PersonDao
import dao.PersonDao_Impl
import dao.RecentSearchDao
import dao.RecentSearchDao_Impl
import dao.SmsDao
import dao.SmsDao_Impl
import dao.SmsThreadDao
import dao.SmsThreadDao_Impl
import g3.d_2
import migration.Migration_10_11_Impl
import java.util.Arrays
import java.util.Collections

/**
 * Every DAO this class creates receives this database object as its only constructor argument, so
 * all of them share it. Each getter keeps at most one instance per database object.
 */
class AppDatabase_Impl : AppDatabase() {
    @Volatile @JvmField var callDao: CallDao_Impl? = null

    /**
     * Cache filled by getCallLogDao.
     */
    @Volatile @JvmField var messageDao: MessageDao_Impl? = null

    /**
     * Cache filled by getSettingsDao.
     */
    @Volatile @JvmField var smsDao: SmsDao_Impl? = null

    /**
     * Cache filled by getHistoryDao.
     */
    @Volatile @JvmField var contactDao: ContactDao_Impl? = null

    /**
     * Cache filled by getNumberCacheDao.
     */
    @Volatile @JvmField var blockedDao: BlockedDao_Impl? = null

    /**
     * Cache filled by getSpamDao.
     */
    @Volatile @JvmField var smsThreadDao: SmsThreadDao_Impl? = null

    /**
     * Cache filled by getCallEventDao.
     */
    @Volatile @JvmField var personDao: PersonDao_Impl? = null

    /**
     * Cache filled by getBlockedNumberDao.
     */
    @Volatile @JvmField var recentSearchDao: RecentSearchDao_Impl? = null

    // Builds the open helper that creates, migrates and validates the schema (version 12)
    override fun f(config: h_2): j3.c_2 {
        // The 12 given to v_2.a_2 is the version number. The two string literals after the
        // callback object go to v_2 along with it, and the first of them is the same literal that
        // a writes into room_master_table.
        val _openHelper: v_2 = v_2(config, object : v_2.a_2(12) {
            // Creates all tables and indices
            override fun a(db: k3.b_2) {
                // Every statement uses IF NOT EXISTS, so running the sequence on a database that
                // already has these objects leaves them as they are. messages references chats and
                // sms references sms_threads before those parents are created, which SQLite
                // accepts because a foreign key is only resolved when rows are written.
                db.B("CREATE TABLE IF NOT EXISTS `calls` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `contact_id` INTEGER, `raw_number` TEXT, `phone_number` TEXT, `date` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `name` TEXT, `photo_uri` TEXT, `is_auto_identified` INTEGER NOT NULL, `is_spam` INTEGER NOT NULL, `is_blocked` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `package_name` TEXT, PRIMARY KEY(`id`))")
                // These three calls indices must be mirrored by name and column in _indicesCalls
                // in f, since that set is what the calls table is compared against.
                db.B("CREATE INDEX IF NOT EXISTS `index_calls_phone_number` ON `calls` (`phone_number`)")
                db.B("CREATE INDEX IF NOT EXISTS `index_calls_raw_number` ON `calls` (`raw_number`)")
                db.B("CREATE INDEX IF NOT EXISTS `index_calls_date` ON `calls` (`date`)")
                // The DEFAULT clauses on names, namesCount and isBadRequest reappear as the fourth
                // argument of their column entries in f: 'EmptyNames' with its quotes, 1 and
                // false.
                db.B("CREATE TABLE IF NOT EXISTS `person` (`originalNumber` TEXT NOT NULL, `name` TEXT NOT NULL, `number` TEXT NOT NULL, `prefix` TEXT NOT NULL, `spam` INTEGER NOT NULL, `totalSpamReports` INTEGER NOT NULL, `expirationDate` INTEGER NOT NULL, `names` TEXT NOT NULL DEFAULT 'EmptyNames', `namesCount` INTEGER NOT NULL DEFAULT 1, `isBadRequest` INTEGER NOT NULL DEFAULT false, PRIMARY KEY(`originalNumber`))")
                // recent_search is keyed by the number text, so it holds at most one row per
                // number.
                db.B("CREATE TABLE IF NOT EXISTS `recent_search` (`number` TEXT NOT NULL, `contactId` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`number`))")
                db.B("CREATE TABLE IF NOT EXISTS `messages` (`messageId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chatId` INTEGER NOT NULL, `sender` TEXT NOT NULL, `messageText` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, FOREIGN KEY(`chatId`) REFERENCES `chats`(`chatId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // Indexing chatId lets the cascade and lookups by chat find child rows without
                // scanning the whole messages table.
                db.B("CREATE INDEX IF NOT EXISTS `index_messages_chatId` ON `messages` (`chatId`)")
                // chatId must stay the key of chats because messages.chatId references it.
                db.B("CREATE TABLE IF NOT EXISTS `chats` (`chatId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `number` TEXT NOT NULL, `isLive` INTEGER NOT NULL, `lastMessageTime` INTEGER NOT NULL, `callEndStatus` TEXT NOT NULL)")
                // Here id is a plain INTEGER key, not AUTOINCREMENT as in messages and blocked.
                // Deleting a sms_threads row cascades to the sms rows that carry its threadId.
                db.B("CREATE TABLE IF NOT EXISTS `sms` (`id` INTEGER NOT NULL, `threadId` INTEGER NOT NULL, `address` TEXT NOT NULL, `phoneNumber` TEXT, `body` TEXT, `date` INTEGER NOT NULL, `isReceived` INTEGER NOT NULL, `read` INTEGER NOT NULL, `seen` INTEGER NOT NULL, `status` TEXT, `subject` TEXT, `type` TEXT, `isOtp` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`threadId`) REFERENCES `sms_threads`(`threadId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // threadId leads this composite index, so it serves the foreign key to sms_threads
                // as well as ordering one thread's rows by date.
                db.B("CREATE INDEX IF NOT EXISTS `index_sms_threadId_date` ON `sms` (`threadId`, `date`)")
                db.B("CREATE INDEX IF NOT EXISTS `index_sms_read` ON `sms` (`read`)")
                // lastMessageFailed is the only sms_threads column with a DEFAULT, and f matches
                // it with the default text "0".
                db.B("CREATE TABLE IF NOT EXISTS `sms_threads` (`threadId` INTEGER NOT NULL, `name` TEXT, `address` TEXT NOT NULL, `contactId` INTEGER, `phoneNumber` TEXT, `lastMessage` TEXT NOT NULL, `lastMessageTimestamp` INTEGER NOT NULL, `lastMessageFailed` INTEGER NOT NULL DEFAULT 0, `unreadCount` INTEGER NOT NULL, `photoUri` TEXT, `isReplySupported` INTEGER NOT NULL, `isSpam` INTEGER NOT NULL, `isOtp` INTEGER NOT NULL, `isAutoIdentified` INTEGER NOT NULL, `isBlocked` INTEGER NOT NULL, PRIMARY KEY(`threadId`))")
                // This is the first of seven single-column indices on sms_threads, one statement
                // each. The same seven names must appear in _indicesSmsThreads in f.
                db.B("CREATE INDEX IF NOT EXISTS `index_sms_threads_isSpam` ON `sms_threads` (`isSpam`)")
                db.B("CREATE INDEX IF NOT EXISTS `index_sms_threads_isOtp` ON `sms_threads` (`isOtp`)")
                db.B("CREATE INDEX IF NOT EXISTS `index_sms_threads_isBlocked` ON `sms_threads` (`isBlocked`)")
                db.B("CREATE INDEX IF NOT EXISTS `index_sms_threads_lastMessageTimestamp` ON `sms_threads` (`lastMessageTimestamp`)")
                db.B("CREATE INDEX IF NOT EXISTS `index_sms_threads_unreadCount` ON `sms_threads` (`unreadCount`)")
                db.B("CREATE INDEX IF NOT EXISTS `index_sms_threads_phoneNumber` ON `sms_threads` (`phoneNumber`)")
                db.B("CREATE INDEX IF NOT EXISTS `index_sms_threads_address` ON `sms_threads` (`address`)")
                // contacts declares no indices and no foreign keys; contactId is its primary key.
                db.B("CREATE TABLE IF NOT EXISTS `contacts` (`contactId` INTEGER NOT NULL, `namePrimary` TEXT, `nameAlternative` TEXT, `address` TEXT NOT NULL, `phoneNumber` TEXT, `photoUri` TEXT, `isFavourite` INTEGER NOT NULL, `lookupKey` TEXT NOT NULL, `isBlocked` INTEGER NOT NULL, PRIMARY KEY(`contactId`))")
                // In blocked, timestamp defaults to 0 and is_manually_blocked is nullable with no
                // default. id is AUTOINCREMENT like messageId.
                db.B("CREATE TABLE IF NOT EXISTS `blocked` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL DEFAULT 0, `is_manually_blocked` INTEGER, `number` TEXT, `contact_type` TEXT NOT NULL, `display_name` TEXT, `caller_name` TEXT, `message_sender_id` TEXT, `country_name` TEXT, `country_dial_code` TEXT, `pattern` TEXT, `series_type` TEXT)")
                // room_master_table holds a single row whose id is 42. INSERT OR REPLACE
                // overwrites that row rather than adding another when the sequence runs again.
                db.B("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // The identity string is the same literal passed to v_2 after the callback object;
                // edit both together whenever the schema changes.
                db.B("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '61cdb2e59718aec71542cbc133ef95e6')")
            }

            // Drops all tables
            override fun b(db: k3.b_2) {
                // messages is dropped before chats and sms before sms_threads, so each child table
                // is gone before the table its foreign key references.
                db.B("DROP TABLE IF EXISTS `calls`")
                db.B("DROP TABLE IF EXISTS `person`")
                db.B("DROP TABLE IF EXISTS `recent_search`")
                db.B("DROP TABLE IF EXISTS `messages`")
                db.B("DROP TABLE IF EXISTS `chats`")
                db.B("DROP TABLE IF EXISTS `sms`")
                db.B("DROP TABLE IF EXISTS `sms_threads`")
                db.B("DROP TABLE IF EXISTS `contacts`")
                db.B("DROP TABLE IF EXISTS `blocked`")
                val callbacks = this@AppDatabase_Impl.g
                if (callbacks != null) {
                    for (_i in callbacks.indices) {
                        // the callbacks take no action on a destructive migration
                    }
                }
            }

            // Notifies the callbacks that the database was created
            override fun c(db: k3.b_2) {
                // The callback list may be null when none exist. It is cast to ArrayList and
                // walked by index, so each entry's a(db) runs once, in list order.
                val callbacks = this@AppDatabase_Impl.g as ArrayList<s_2.b_2>?
                if (callbacks != null) {
                    for (_i in callbacks.indices) {
                        callbacks[_i].a(db)
                    }
                }
            }

            // Keeps the opened database, turns foreign keys on and notifies the callbacks
            override fun d(db: k3.b_2) {
                // The handle is stored in the field a before anything else, so l and the callbacks
                // below run after this object already holds it.
                this@AppDatabase_Impl.a = db
                db.B("PRAGMA foreign_keys = ON")
                this@AppDatabase_Impl.l(db)
                val callbacks = this@AppDatabase_Impl.g as ArrayList<s_2.b_2>?
                if (callbacks != null) {
                    for (_i in callbacks.indices) {
                        callbacks[_i].b(db)
                    }
                }
            }

            // Runs before a migration
            override fun e(db: k3.b_2) {
                // Delegates to g3.b_2.a with the same handle; this method does nothing else.
                g3.b_2.a(db)
            }

            // Compares every table with the expected schema
            override fun f(db: k3.b_2): v_2.b_2 {
                // The expected calls table is built entry by entry from the CREATE text. The first
                // argument is 1 only for the PRIMARY KEY column; the fourth is the DEFAULT text or
                // null; the fifth is true exactly for NOT NULL columns; the last is always 1. For
                // example, contact_id is declared INTEGER without NOT NULL, so its entry is (0,
                // "contact_id", "INTEGER", null, false, 1). Each map capacity equals its table's
                // column count, here 14.
                val _columnsCalls: HashMap<String, d_2.a_2> = HashMap(14)
                _columnsCalls.put("id", d_2.a_2(1, "id", "INTEGER", null, true, 1))
                _columnsCalls.put("type", d_2.a_2(0, "type", "INTEGER", null, true, 1))
                _columnsCalls.put("contact_id", d_2.a_2(0, "contact_id", "INTEGER", null, false, 1))
                _columnsCalls.put("raw_number", d_2.a_2(0, "raw_number", "TEXT", null, false, 1))
                _columnsCalls.put("phone_number", d_2.a_2(0, "phone_number", "TEXT", null, false, 1))
                _columnsCalls.put("date", d_2.a_2(0, "date", "INTEGER", null, true, 1))
                _columnsCalls.put("duration", d_2.a_2(0, "duration", "INTEGER", null, true, 1))
                _columnsCalls.put("name", d_2.a_2(0, "name", "TEXT", null, false, 1))
                _columnsCalls.put("photo_uri", d_2.a_2(0, "photo_uri", "TEXT", null, false, 1))
                _columnsCalls.put("is_auto_identified", d_2.a_2(0, "is_auto_identified", "INTEGER", null, true, 1))
                _columnsCalls.put("is_spam", d_2.a_2(0, "is_spam", "INTEGER", null, true, 1))
                _columnsCalls.put("is_blocked", d_2.a_2(0, "is_blocked", "INTEGER", null, true, 1))
                _columnsCalls.put("is_favorite", d_2.a_2(0, "is_favorite", "INTEGER", null, true, 1))
                _columnsCalls.put("package_name", d_2.a_2(0, "package_name", "TEXT", null, false, 1))
                // calls declares no FOREIGN KEY, so its expected set stays empty with capacity 0.
                val _foreignKeysCalls: HashSet<d_2.b_2> = HashSet(0)
                val _indicesCalls: HashSet<d_2.d_3> = HashSet(3)
                // Each index entry carries its name and column list, one ASC per column because
                // the CREATE INDEX statements give no order, and false because none of them is
                // declared UNIQUE.
                _indicesCalls.add(d_2.d_3("index_calls_phone_number", Arrays.asList("phone_number"), Arrays.asList("ASC"), false))
                _indicesCalls.add(d_2.d_3("index_calls_raw_number", Arrays.asList("raw_number"), Arrays.asList("ASC"), false))
                _indicesCalls.add(d_2.d_3("index_calls_date", Arrays.asList("date"), Arrays.asList("ASC"), false))
                val _infoCalls: d_2 = d_2("calls", _columnsCalls, _foreignKeysCalls, _indicesCalls)
                val _existingCalls: d_2 = d_2.a(db, "calls")
                // The first table whose expected description is not equal to the one obtained from
                // db ends validation. f then returns false with a message naming the table, its
                // model class and both descriptions, so the tables after it are never checked.
                if (!_infoCalls.equals(_existingCalls)) {
                    return v_2.b_2(false, "calls(id.caller.viewcaller.database.model.CallDb).\n"
                                                    + " Expected:\n" + _infoCalls + "\n"
                                                    + " Found:\n" + _existingCalls)
                }
                // person is keyed by originalNumber, the only entry here whose first argument is
                // 1. Its three defaulted columns are the last three entries.
                val _columnsPerson: HashMap<String, d_2.a_2> = HashMap(10)
                _columnsPerson.put("originalNumber", d_2.a_2(1, "originalNumber", "TEXT", null, true, 1))
                _columnsPerson.put("name", d_2.a_2(0, "name", "TEXT", null, true, 1))
                _columnsPerson.put("number", d_2.a_2(0, "number", "TEXT", null, true, 1))
                _columnsPerson.put("prefix", d_2.a_2(0, "prefix", "TEXT", null, true, 1))
                _columnsPerson.put("spam", d_2.a_2(0, "spam", "INTEGER", null, true, 1))
                _columnsPerson.put("totalSpamReports", d_2.a_2(0, "totalSpamReports", "INTEGER", null, true, 1))
                _columnsPerson.put("expirationDate", d_2.a_2(0, "expirationDate", "INTEGER", null, true, 1))
                // Defaults are given as their SQL text, exactly as in the CREATE statement:
                // 'EmptyNames' keeps its single quotes, while 1 and false below are bare.
                _columnsPerson.put("names", d_2.a_2(0, "names", "TEXT", "'EmptyNames'", true, 1))
                _columnsPerson.put("namesCount", d_2.a_2(0, "namesCount", "INTEGER", "1", true, 1))
                _columnsPerson.put("isBadRequest", d_2.a_2(0, "isBadRequest", "INTEGER", "false", true, 1))
                val _foreignKeysPerson: HashSet<d_2.b_2> = HashSet(0)
                val _indicesPerson: HashSet<d_2.d_3> = HashSet(0)
                val _infoPerson: d_2 = d_2("person", _columnsPerson, _foreignKeysPerson, _indicesPerson)
                val _existingPerson: d_2 = d_2.a(db, "person")
                if (!_infoPerson.equals(_existingPerson)) {
                    return v_2.b_2(false, "person(id.caller.viewcaller.database.model.PersonDb).\n"
                                                    + " Expected:\n" + _infoPerson + "\n"
                                                    + " Found:\n" + _existingPerson)
                }
                // recent_search has three columns, no foreign keys and no indices, with number as
                // the key entry.
                val _columnsRecentSearch: HashMap<String, d_2.a_2> = HashMap(3)
                _columnsRecentSearch.put("number", d_2.a_2(1, "number", "TEXT", null, true, 1))
                _columnsRecentSearch.put("contactId", d_2.a_2(0, "contactId", "INTEGER", null, true, 1))
                _columnsRecentSearch.put("timestamp", d_2.a_2(0, "timestamp", "INTEGER", null, true, 1))
                val _foreignKeysRecentSearch: HashSet<d_2.b_2> = HashSet(0)
                val _indicesRecentSearch: HashSet<d_2.d_3> = HashSet(0)
                val _infoRecentSearch: d_2 = d_2("recent_search", _columnsRecentSearch, _foreignKeysRecentSearch, _indicesRecentSearch)
                val _existingRecentSearch: d_2 = d_2.a(db, "recent_search")
                if (!_infoRecentSearch.equals(_existingRecentSearch)) {
                    return v_2.b_2(false, "recent_search(id.caller.viewcaller.database.model.RecentSearchDb).\n"
                                                    + " Expected:\n" + _infoRecentSearch + "\n"
                                                    + " Found:\n" + _existingRecentSearch)
                }
                // The AUTOINCREMENT keyword on messageId has no counterpart among the entry's
                // arguments; only the key flag 1 marks it.
                val _columnsMessages: HashMap<String, d_2.a_2> = HashMap(5)
                _columnsMessages.put("messageId", d_2.a_2(1, "messageId", "INTEGER", null, true, 1))
                _columnsMessages.put("chatId", d_2.a_2(0, "chatId", "INTEGER", null, true, 1))
                _columnsMessages.put("sender", d_2.a_2(0, "sender", "TEXT", null, true, 1))
                _columnsMessages.put("messageText", d_2.a_2(0, "messageText", "TEXT", null, true, 1))
                _columnsMessages.put("timestamp", d_2.a_2(0, "timestamp", "INTEGER", null, true, 1))
                val _foreignKeysMessages: HashSet<d_2.b_2> = HashSet(1)
                // The arguments read as: referenced table chats, CASCADE, NO ACTION, local
                // columns, referenced columns. The CREATE text lists ON UPDATE NO ACTION before ON
                // DELETE CASCADE, so the delete action comes second here and the update action
                // third.
                _foreignKeysMessages.add(d_2.b_2("chats", "CASCADE", "NO ACTION", Arrays.asList("chatId"), Arrays.asList("chatId")))
                val _indicesMessages: HashSet<d_2.d_3> = HashSet(1)
                _indicesMessages.add(d_2.d_3("index_messages_chatId", Arrays.asList("chatId"), Arrays.asList("ASC"), false))
                val _infoMessages: d_2 = d_2("messages", _columnsMessages, _foreignKeysMessages, _indicesMessages)
                val _existingMessages: d_2 = d_2.a(db, "messages")
                if (!_infoMessages.equals(_existingMessages)) {
                    return v_2.b_2(false, "messages(id.caller.viewcaller.database.model.MessagesDb).\n"
                                                    + " Expected:\n" + _infoMessages + "\n"
                                                    + " Found:\n" + _existingMessages)
                }
                // chats has no indices, foreign keys or defaults; it is the parent table that
                // messages references.
                val _columnsChats: HashMap<String, d_2.a_2> = HashMap(5)
                _columnsChats.put("chatId", d_2.a_2(1, "chatId", "INTEGER", null, true, 1))
                _columnsChats.put("number", d_2.a_2(0, "number", "TEXT", null, true, 1))
                _columnsChats.put("isLive", d_2.a_2(0, "isLive", "INTEGER", null, true, 1))
                _columnsChats.put("lastMessageTime", d_2.a_2(0, "lastMessageTime", "INTEGER", null, true, 1))
                _columnsChats.put("callEndStatus", d_2.a_2(0, "callEndStatus", "TEXT", null, true, 1))
                val _foreignKeysChats: HashSet<d_2.b_2> = HashSet(0)
                val _indicesChats: HashSet<d_2.d_3> = HashSet(0)
                val _infoChats: d_2 = d_2("chats", _columnsChats, _foreignKeysChats, _indicesChats)
                val _existingChats: d_2 = d_2.a(db, "chats")
                if (!_infoChats.equals(_existingChats)) {
                    return v_2.b_2(false, "chats(id.caller.viewcaller.database.model.ChatDb).\n"
                                                    + " Expected:\n" + _infoChats + "\n"
                                                    + " Found:\n" + _existingChats)
                }
                val _columnsSms: HashMap<String, d_2.a_2> = HashMap(13)
                _columnsSms.put("id", d_2.a_2(1, "id", "INTEGER", null, true, 1))
                _columnsSms.put("threadId", d_2.a_2(0, "threadId", "INTEGER", null, true, 1))
                _columnsSms.put("address", d_2.a_2(0, "address", "TEXT", null, true, 1))
                _columnsSms.put("phoneNumber", d_2.a_2(0, "phoneNumber", "TEXT", null, false, 1))
                _columnsSms.put("body", d_2.a_2(0, "body", "TEXT", null, false, 1))
                _columnsSms.put("date", d_2.a_2(0, "date", "INTEGER", null, true, 1))
                _columnsSms.put("isReceived", d_2.a_2(0, "isReceived", "INTEGER", null, true, 1))
                _columnsSms.put("read", d_2.a_2(0, "read", "INTEGER", null, true, 1))
                _columnsSms.put("seen", d_2.a_2(0, "seen", "INTEGER", null, true, 1))
                _columnsSms.put("status", d_2.a_2(0, "status", "TEXT", null, false, 1))
                _columnsSms.put("subject", d_2.a_2(0, "subject", "TEXT", null, false, 1))
                _columnsSms.put("type", d_2.a_2(0, "type", "TEXT", null, false, 1))
                _columnsSms.put("isOtp", d_2.a_2(0, "isOtp", "INTEGER", null, true, 1))
                val _foreignKeysSms: HashSet<d_2.b_2> = HashSet(1)
                // This has the same shape as the messages foreign key: threadId points at
                // sms_threads.threadId, with CASCADE on delete and NO ACTION on update.
                _foreignKeysSms.add(d_2.b_2("sms_threads", "CASCADE", "NO ACTION", Arrays.asList("threadId"), Arrays.asList("threadId")))
                val _indicesSms: HashSet<d_2.d_3> = HashSet(2)
                // A composite index lists its columns in CREATE order, threadId then date, with
                // one ASC for each column.
                _indicesSms.add(d_2.d_3("index_sms_threadId_date", Arrays.asList("threadId", "date"), Arrays.asList("ASC", "ASC"), false))
                _indicesSms.add(d_2.d_3("index_sms_read", Arrays.asList("read"), Arrays.asList("ASC"), false))
                val _infoSms: d_2 = d_2("sms", _columnsSms, _foreignKeysSms, _indicesSms)
                val _existingSms: d_2 = d_2.a(db, "sms")
                if (!_infoSms.equals(_existingSms)) {
                    return v_2.b_2(false, "sms(id.caller.viewcaller.database.model.SmsDb).\n"
                                                    + " Expected:\n" + _infoSms + "\n"
                                                    + " Found:\n" + _existingSms)
                }
                val _columnsSmsThreads: HashMap<String, d_2.a_2> = HashMap(15)
                _columnsSmsThreads.put("threadId", d_2.a_2(1, "threadId", "INTEGER", null, true, 1))
                _columnsSmsThreads.put("name", d_2.a_2(0, "name", "TEXT", null, false, 1))
                _columnsSmsThreads.put("address", d_2.a_2(0, "address", "TEXT", null, true, 1))
                _columnsSmsThreads.put("contactId", d_2.a_2(0, "contactId", "INTEGER", null, false, 1))
                _columnsSmsThreads.put("phoneNumber", d_2.a_2(0, "phoneNumber", "TEXT", null, false, 1))
                _columnsSmsThreads.put("lastMessage", d_2.a_2(0, "lastMessage", "TEXT", null, true, 1))
                _columnsSmsThreads.put("lastMessageTimestamp", d_2.a_2(0, "lastMessageTimestamp", "INTEGER", null, true, 1))
                // The default "0" mirrors DEFAULT 0 on lastMessageFailed, while every other
                // sms_threads entry passes null.
                _columnsSmsThreads.put("lastMessageFailed", d_2.a_2(0, "lastMessageFailed", "INTEGER", "0", true, 1))
                _columnsSmsThreads.put("unreadCount", d_2.a_2(0, "unreadCount", "INTEGER", null, true, 1))
                _columnsSmsThreads.put("photoUri", d_2.a_2(0, "photoUri", "TEXT", null, false, 1))
                _columnsSmsThreads.put("isReplySupported", d_2.a_2(0, "isReplySupported", "INTEGER", null, true, 1))
                _columnsSmsThreads.put("isSpam", d_2.a_2(0, "isSpam", "INTEGER", null, true, 1))
                _columnsSmsThreads.put("isOtp", d_2.a_2(0, "isOtp", "INTEGER", null, true, 1))
                _columnsSmsThreads.put("isAutoIdentified", d_2.a_2(0, "isAutoIdentified", "INTEGER", null, true, 1))
                _columnsSmsThreads.put("isBlocked", d_2.a_2(0, "isBlocked", "INTEGER", null, true, 1))
                val _foreignKeysSmsThreads: HashSet<d_2.b_2> = HashSet(0)
                // Capacity 7 matches the seven CREATE INDEX statements for sms_threads, and each
                // name below must match its statement exactly.
                val _indicesSmsThreads: HashSet<d_2.d_3> = HashSet(7)
                _indicesSmsThreads.add(d_2.d_3("index_sms_threads_isSpam", Arrays.asList("isSpam"), Arrays.asList("ASC"), false))
                _indicesSmsThreads.add(d_2.d_3("index_sms_threads_isOtp", Arrays.asList("isOtp"), Arrays.asList("ASC"), false))
                _indicesSmsThreads.add(d_2.d_3("index_sms_threads_isBlocked", Arrays.asList("isBlocked"), Arrays.asList("ASC"), false))
                _indicesSmsThreads.add(d_2.d_3("index_sms_threads_lastMessageTimestamp", Arrays.asList("lastMessageTimestamp"), Arrays.asList("ASC"), false))
                _indicesSmsThreads.add(d_2.d_3("index_sms_threads_unreadCount", Arrays.asList("unreadCount"), Arrays.asList("ASC"), false))
                _indicesSmsThreads.add(d_2.d_3("index_sms_threads_phoneNumber", Arrays.asList("phoneNumber"), Arrays.asList("ASC"), false))
                _indicesSmsThreads.add(d_2.d_3("index_sms_threads_address", Arrays.asList("address"), Arrays.asList("ASC"), false))
                val _infoSmsThreads: d_2 = d_2("sms_threads", _columnsSmsThreads, _foreignKeysSmsThreads, _indicesSmsThreads)
                val _existingSmsThreads: d_2 = d_2.a(db, "sms_threads")
                if (!_infoSmsThreads.equals(_existingSmsThreads)) {
                    return v_2.b_2(false, "sms_threads(id.caller.viewcaller.database.model.SmsThreadDb).\n"
                                                    + " Expected:\n" + _infoSmsThreads + "\n"
                                                    + " Found:\n" + _existingSmsThreads)
                }
                // contacts is keyed by contactId. Its lookupKey and address entries are non-null,
                // as in the CREATE text.
                val _columnsContacts: HashMap<String, d_2.a_2> = HashMap(9)
                _columnsContacts.put("contactId", d_2.a_2(1, "contactId", "INTEGER", null, true, 1))
                _columnsContacts.put("namePrimary", d_2.a_2(0, "namePrimary", "TEXT", null, false, 1))
                _columnsContacts.put("nameAlternative", d_2.a_2(0, "nameAlternative", "TEXT", null, false, 1))
                _columnsContacts.put("address", d_2.a_2(0, "address", "TEXT", null, true, 1))
                _columnsContacts.put("phoneNumber", d_2.a_2(0, "phoneNumber", "TEXT", null, false, 1))
                _columnsContacts.put("photoUri", d_2.a_2(0, "photoUri", "TEXT", null, false, 1))
                _columnsContacts.put("isFavourite", d_2.a_2(0, "isFavourite", "INTEGER", null, true, 1))
                _columnsContacts.put("lookupKey", d_2.a_2(0, "lookupKey", "TEXT", null, true, 1))
                _columnsContacts.put("isBlocked", d_2.a_2(0, "isBlocked", "INTEGER", null, true, 1))
                val _foreignKeysContacts: HashSet<d_2.b_2> = HashSet(0)
                val _indicesContacts: HashSet<d_2.d_3> = HashSet(0)
                val _infoContacts: d_2 = d_2("contacts", _columnsContacts, _foreignKeysContacts, _indicesContacts)
                val _existingContacts: d_2 = d_2.a(db, "contacts")
                if (!_infoContacts.equals(_existingContacts)) {
                    return v_2.b_2(false, "contacts(id.caller.viewcaller.database.model.ContactDb).\n"
                                                    + " Expected:\n" + _infoContacts + "\n"
                                                    + " Found:\n" + _existingContacts)
                }
                // blocked has 12 columns. Its CREATE statement declares no FOREIGN KEY or index,
                // so both sets below are built empty.
                val _columnsBlocked: HashMap<String, d_2.a_2> = HashMap(12)
                _columnsBlocked.put("id", d_2.a_2(1, "id", "INTEGER", null, true, 1))
                // timestamp is NOT NULL with the default "0", while is_manually_blocked, right
                // below, is nullable with no default, mirroring the blocked CREATE statement.
                _columnsBlocked.put("timestamp", d_2.a_2(0, "timestamp", "INTEGER", "0", true, 1))
                _columnsBlocked.put("is_manually_blocked", d_2.a_2(0, "is_manually_blocked", "INTEGER", null, false, 1))
                _columnsBlocked.put("number", d_2.a_2(0, "number", "TEXT", null, false, 1))
                _columnsBlocked.put("contact_type", d_2.a_2(0, "contact_type", "TEXT", null, true, 1))
                _columnsBlocked.put("display_name", d_2.a_2(0, "display_name", "TEXT", null, false, 1))
                _columnsBlocked.put("caller_name", d_2.a_2(0, "caller_name", "TEXT", null, false, 1))
                _columnsBlocked.put("message_sender_id", d_2.a_2(0, "message_sender_id", "TEXT", null, false, 1))
                _columnsBlocked.put("country_name", d_2.a_2(0, "country_name", "TEXT", null, false, 1))
                _columnsBlocked.put("country_dial_code", d_2.a_2(0, "country_dial_code", "TEXT", null, false, 1))
                _columnsBlocked.put("pattern", d_2.a_2(0, "pattern", "TEXT", null, false, 1))
                _columnsBlocked.put("series_type", d_2.a_2(0, "series_type", "TEXT", null, false, 1))
                val _foreignKeysBlocked: HashSet<d_2.b_2> = HashSet(0)
                val _indicesBlocked: HashSet<d_2.d_3> = HashSet(0)
                val _infoBlocked: d_2 = d_2("blocked", _columnsBlocked, _foreignKeysBlocked, _indicesBlocked)
                val _existingBlocked: d_2 = d_2.a(db, "blocked")
                if (!_infoBlocked.equals(_existingBlocked)) {
                    return v_2.b_2(false, "blocked(id.caller.viewcaller.database.model.BlockedContactDb).\n"
                            + " Expected:\n" + _infoBlocked + "\n"
                            + " Found:\n" + _existingBlocked)
                }
                // This is reached only when all nine tables matched; the null takes the place of
                // the mismatch message.
                return v_2.b_2(true, null)
            }
        }, "61cdb2e59718aec71542cbc133ef95e6", "18063a921ba4b071672b1b715180c0c7")
        // The helper is not returned directly. It is wrapped with config.a, config.b and two false
        // flags into j3.c_2.b_2, and f returns whatever config.c.b builds from that.
        val _sqliteConfig: j3.c_2.b_2 = j3.c_2.b_2(config.a, config.b, _openHelper, false, false)
        return config.c.b(_sqliteConfig)
    }

    // Tracks changes to all tables of the database
    override fun e(): p_2 {
        // Both maps are empty because no statement in a creates a view or shadow table. The nine
        // names that follow are the tables a creates, in the same order.
        val _shadowTablesMap: HashMap<String, String> = HashMap(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap(0)
        return p_2(this, _shadowTablesMap, _viewTables, "calls", "person", "recent_search", "messages", "chats", "sms", "sms_threads", "contacts", "blocked")
    }

    // Automatic migration from version 10 to 11
    override fun g(autoMigrationSpecs: LinkedHashMap<*, *>): List<*> {
        // A new list is built on each call, holding one Migration_10_11_Impl constructed with 10
        // and 11; no step for other versions is listed here.
        val _autoMigrations: MutableList<Any> = ArrayList()
        _autoMigrations.add(Migration_10_11_Impl(10, 11))
        return _autoMigrations
    }

    // No auto migration needs a spec
    override fun i(): Set<Class<Any>> {
        // This set stays empty, matching the single migration above being constructed without a
        // spec.
        val _autoMigrationSpecs: HashSet<Class<Any>> = HashSet()
        return _autoMigrationSpecs
    }

    // No DAO needs type converters
    override fun j(): Map<Class<*>, List<Class<*>>> {
        // The map is keyed by the DAO interfaces, not the _Impl classes the getters create. Each
        // of the eight interfaces maps to an empty list from Collections.emptyList.
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
        _typeConvertersMap.put(CallDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(MessageDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(SmsDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(ContactDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(BlockedDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(SmsThreadDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(PersonDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(RecentSearchDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    /**
     * This is double-checked lazy creation. The unlocked read of the volatile messageDao returns
     * the cached instance once it is set. Otherwise the lock on this is taken and the field is
     * checked again, so two threads racing on the first call build only one MessageDao_Impl.
     */
    override fun getCallLogDao(): MessageDao {
        if (messageDao != null) {
            return messageDao!!
        } else {
            synchronized(this) {
                // The field is checked again inside the lock because another thread may have
                // filled it between the unlocked read and taking the lock.
                if (messageDao == null) {
                    messageDao = MessageDao_Impl(this)
                }
                // The !! never throws here: the field was either set by another thread or just
                // assigned, and nothing in this class sets it back to null.
                return messageDao!!
            }
        }
    }

    /**
     * Same pattern, returning the CallDao_Impl cached in callDao. All eight getters lock on the
     * same database object, so first calls to different getters wait on one another.
     */
    override fun getContactDao(): CallDao {
        if (callDao != null) {
            return callDao!!
        } else {
            synchronized(this) {
                if (callDao == null) {
                    callDao = CallDao_Impl(this)
                }
                return callDao!!
            }
        }
    }

    /**
     * Same pattern over recentSearchDao, building a RecentSearchDao_Impl on first use.
     */
    override fun getBlockedNumberDao(): RecentSearchDao {
        if (recentSearchDao != null) {
            return recentSearchDao!!
        } else {
            synchronized(this) {
                if (recentSearchDao == null) {
                    recentSearchDao = RecentSearchDao_Impl(this)
                }
                return recentSearchDao!!
            }
        }
    }

    /**
     * Same pattern over smsThreadDao, building a SmsThreadDao_Impl on first use.
     */
    override fun getSpamDao(): SmsThreadDao {
        if (smsThreadDao != null) {
            return smsThreadDao!!
        } else {
            synchronized(this) {
                if (smsThreadDao == null) {
                    smsThreadDao = SmsThreadDao_Impl(this)
                }
                return smsThreadDao!!
            }
        }
    }

    /**
     * Same pattern over personDao, building a PersonDao_Impl on first use.
     */
    override fun getCallEventDao(): PersonDao {
        if (personDao != null) {
            return personDao!!
        } else {
            synchronized(this) {
                if (personDao == null) {
                    personDao = PersonDao_Impl(this)
                }
                return personDao!!
            }
        }
    }

    /**
     * Same pattern over smsDao, building a SmsDao_Impl on first use.
     */
    override fun getSettingsDao(): SmsDao {
        if (smsDao != null) {
            return smsDao!!
        } else {
            synchronized(this) {
                if (smsDao == null) {
                    smsDao = SmsDao_Impl(this)
                }
                return smsDao!!
            }
        }
    }

    /**
     * Same pattern over contactDao, building a ContactDao_Impl on first use.
     */
    override fun getHistoryDao(): ContactDao {
        if (contactDao != null) {
            return contactDao!!
        } else {
            synchronized(this) {
                if (contactDao == null) {
                    contactDao = ContactDao_Impl(this)
                }
                return contactDao!!
            }
        }
    }

    /**
     * Last of the eight getters: it caches a BlockedDao_Impl in blockedDao and, like the others,
     * passes this database to the constructor.
     */
    override fun getNumberCacheDao(): BlockedDao {
        if (blockedDao != null) {
            return blockedDao!!
        } else {
            synchronized(this) {
                if (blockedDao == null) {
                    blockedDao = BlockedDao_Impl(this)
                }
                return blockedDao!!
            }
        }
    }
}
