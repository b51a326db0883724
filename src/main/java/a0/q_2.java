package a0;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

// Work c4.f_2.d runs on its database.
public class q_2 implements Function<SQLiteDatabase, Object> {
	public final int kind;

	public q_2(int kind) {
		this.kind = kind;
	}

	@Override
	public Object apply(SQLiteDatabase db) {
		switch (kind) {
		// Kind 15: the contexts that have events.
		case 15: {
			List<v3.j_2> contexts = new ArrayList<>();
			try (Cursor c = db.rawQuery(
					"SELECT backend_name FROM contexts WHERE _id IN (SELECT context_id FROM events)", null)) {
				while (c.moveToNext()) contexts.add(new v3.j_2(c.getString(0)));
			}
			return contexts;
		}
		}
		return null;
	}
}
