// Stand-in for the B4A runtime's SQL library, on android.database.sqlite.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.AbsObjectWrapper;

public class SQL extends AbsObjectWrapper<SQLiteDatabase> {
	public void Initialize(String dir, String fileName, boolean createIfNecessary) {
		setObject(SQLiteDatabase.openDatabase(new java.io.File(dir, fileName).toString(), null,
				createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY : SQLiteDatabase.OPEN_READWRITE));
	}

	public void ExecNonQuery(String statement) {
		getObject().execSQL(statement);
	}

	public Cursor ExecQuery(String query) {
		return getObject().rawQuery(query, null);
	}

	public Cursor ExecQuery2(String query, String[] args) {
		return getObject().rawQuery(query, args);
	}

	public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
		public int getRowCount() {
			return getObject().getCount();
		}

		public int getColumnCount() {
			return getObject().getColumnCount();
		}

		public void setPosition(int position) {
			getObject().moveToPosition(position);
		}

		public String GetColumnName(int index) {
			return getObject().getColumnName(index);
		}

		public String GetString2(int index) {
			return getObject().getString(index);
		}

		public long GetLong2(int index) {
			return getObject().getLong(index);
		}

		public double GetDouble(String column) {
			return getObject().getDouble(getObject().getColumnIndexOrThrow(column));
		}

		public void Close() {
			getObject().close();
		}
	}
}
