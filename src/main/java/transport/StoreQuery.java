/*
 * Selects its SQL by an int kind. Only kind 15 is implemented: it returns one TransportContext per
 * context row whose id appears in events, and IN lists each context once however many events it
 * has. Every other kind returns null. try-with-resources closes the cursor even if reading fails.
 */
package transport;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

// Work EventStore.inTransaction runs on its database.
public class StoreQuery implements Function<SQLiteDatabase, Object> {
	public final int kind;

	public StoreQuery(int kind) {
		this.kind = kind;
	}

	@Override
	public Object apply(SQLiteDatabase db) {
		switch (kind) {
		// Kind 15: the contexts that have events.
		case 15: {
			List<TransportContext> contexts = new ArrayList<>();
			try (Cursor c = db.rawQuery(
					"SELECT backend_name FROM contexts WHERE _id IN (SELECT context_id FROM events)", null)) {
				while (c.moveToNext()) contexts.add(new TransportContext(c.getString(0)));
			}
			return contexts;
		}
		}
		return null;
	}
}
