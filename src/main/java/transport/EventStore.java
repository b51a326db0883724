/*
 * Stores transport events in an SQLite database at schema version 1, created on first open by
 * running SCHEMA. Callers pass a StoreQuery to inTransaction, which fetches the writable database
 * and runs the query inside one transaction. A thrown exception skips setTransactionSuccessful, so
 * endTransaction rolls the work back and the exception propagates to the caller.
 */
package transport;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// The event store; a null name keeps the database in memory.
public class EventStore extends SQLiteOpenHelper implements TransportStore {
	static final String[] SCHEMA = {
		"CREATE TABLE contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL)",
		"CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL)",
		"CREATE TABLE log_event_dropped (log_source TEXT, events_dropped_count INTEGER)",
		"CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER NOT NULL)",
		"INSERT INTO global_log_event_state VALUES (0)"};

	public interface Clock {
		long now();
	}

	public final Clock clock;

	public EventStore(Context context, String name, Clock clock) {
		super(context, name, null, 1);
		this.clock = clock;
	}

	public SQLiteDatabase database() {
		return getWritableDatabase();
	}

	// Runs the work in one transaction, committed if it returns.
	public Object inTransaction(StoreQuery work) {
		SQLiteDatabase db = database();
		db.beginTransaction();
		try {
			Object result = work.apply(db);
			db.setTransactionSuccessful();
			return result;
		} finally {
			db.endTransaction();
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Statements run in array order, so the INSERT finds its table already created and
		// last_metrics_upload_ms starts at 0.
		for (String sql : SCHEMA) db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int from, int to) {
	}
}
