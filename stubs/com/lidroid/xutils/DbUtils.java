// 替身: xUtils 库的一小部分 (该库没有发布到任何仓库)。只有代码用到的成员。
// 实体存在 SQLite 库 xUtils.db 里, 表名为类名 (点换成下划线), 每个字段一列, 字段 id 为主键。
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DbUtils {

	private static final Map<String, DbUtils> opened = new HashMap<String, DbUtils>();
	private final SQLiteDatabase db;

	private DbUtils(SQLiteDatabase db) {
		this.db = db;
	}

	/** 同一个库只打开一次 */
	public static synchronized DbUtils create(Context context) {
		String path = context.getDatabasePath("xUtils.db").getPath();
		DbUtils dbUtils = opened.get(path);
		if (dbUtils == null || !dbUtils.db.isOpen()) {
			dbUtils = new DbUtils(context.openOrCreateDatabase("xUtils.db", Context.MODE_PRIVATE, null));
			opened.put(path, dbUtils);
		}
		return dbUtils;
	}

	public <T> List<T> findAll(Class<T> entityType) throws DbException {
		try {
			List<T> list = new ArrayList<T>();
			Cursor cursor = db.rawQuery("SELECT * FROM " + table(entityType), null);
			while (cursor.moveToNext()) {
				T entity = entityType.newInstance();
				for (Field f : fields(entityType)) {
					int i = cursor.getColumnIndex(f.getName());
					if (cursor.isNull(i)) continue;
					Class<?> t = f.getType();
					// Only long, int and their boxed types are read as numbers; any other field
					// type gets the column text, so a boolean or double field makes findAll throw
					// DbException, where xUtils converts those types.
					f.set(entity, t == long.class || t == Long.class ? (Object) cursor.getLong(i)
							: t == int.class || t == Integer.class ? (Object) cursor.getInt(i) : cursor.getString(i));
				}
				list.add(entity);
			}
			cursor.close();
			return list;
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	public void save(Object entity) throws DbException {
		try {
			ContentValues values = new ContentValues();
			for (Field f : fields(entity.getClass())) {
				Object v = f.get(entity);
				// The id is stored as given, unlike xUtils, which leaves an int or long id to
				// SQLite: two entities saved with id 0 collide on the second insertOrThrow.
				values.put(f.getName(), v == null ? null : v.toString());
			}
			db.insertOrThrow(table(entity.getClass()), null, values);
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	public void delete(Object entity) throws DbException {
		try {
			Field id = entity.getClass().getDeclaredField("id");
			id.setAccessible(true);
			db.delete(table(entity.getClass()), "id = ?", new String[] { String.valueOf(id.get(entity)) });
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	/** 表不存在时先建表, 返回表名 */
	private String table(Class<?> type) {
		String name = type.getName().replace('.', '_');
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (");
		for (Field f : fields(type)) {
			Class<?> t = f.getType();
			sql.append(sql.charAt(sql.length() - 1) == '(' ? "" : ", ").append(f.getName())
					.append(t == long.class || t == Long.class || t == int.class || t == Integer.class ? " INTEGER" : " TEXT")
					.append(f.getName().equals("id") ? " PRIMARY KEY" : "");
		}
		db.execSQL(sql.append(')').toString());
		return name;
	}

	private static List<Field> fields(Class<?> type) {
		List<Field> fields = new ArrayList<Field>();
		for (Field f : type.getDeclaredFields()) {
			if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers())) {
				f.setAccessible(true);
				fields.add(f);
			}
		}
		return fields;
	}
}
