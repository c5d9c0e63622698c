/*
 * Maps entity classes to SQLite tables by reflection over one static database handle: list builds
 * an instance per row by matching columns to fields, and saveOrUpdate writes only fields the table
 * has columns for.
 */
package com.dorsara.platform.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorsara.platform.tools.constans.Constans;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 本地数据库服务：实体类对应同名表(PhoneSearchHistory对应Phone_Search_History)，
 * 字段对应下划线形式的列(showOrder对应show_order)，主键列为id
 */
public class JEREHDBService {

	private static SQLiteDatabase db;

	private static Context dbContext;

	private static synchronized SQLiteDatabase open(Context ctx) {
		// Reopens when the handle is missing or closed, or when a different application context is
		// passed.
		if (db == null || !db.isOpen() || dbContext != ctx.getApplicationContext()) {
			dbContext = ctx.getApplicationContext();
			db = dbContext.openOrCreateDatabase(Constans.DB.DATABASE_NAME, Context.MODE_PRIVATE, null);
		}
		return db;
	}

	private static String underline(String name) {
		// Inserts an underscore before each capital except the first character.
		return name.replaceAll("(?<=.)([A-Z])", "_$1");
	}

	private static String tableName(Class<?> c) {
		return underline(c.getSimpleName());
	}

	private static String columnName(Field f) {
		// Lowercased after the underscores are added; table names keep their case.
		return underline(f.getName()).toLowerCase();
	}

	/**
	 * 执行查询，每行按列名生成一个c的实例
	 */
	public static <T> List<T> list(Context ctx, Class<T> c, String sql) {
		List<T> list = new ArrayList<T>();
		Cursor cursor = open(ctx).rawQuery(sql, null);
		try {
			List<Field> fields = DBUtils.getFields(c);
			while (cursor.moveToNext()) {
				// Requires an accessible no-argument constructor.
				T o = c.newInstance();
				for (Field f : fields) {
					int idx = cursor.getColumnIndex(columnName(f));
					// Missing columns and NULL cells leave the field at its constructor default;
					// every other cell is read as text and converted by DBUtils.castValue.
					if (idx >= 0 && !cursor.isNull(idx)) {
						f.set(o, DBUtils.castValue(f.getType(), cursor.getString(idx)));
					}
				}
				list.add(o);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		} finally {
			cursor.close();
		}
		return list;
	}

	public static <T> T singleLoadBySQL(Context ctx, Class<T> c, String sql) {
		List<T> list = list(ctx, c, sql);
		// Loads every matching row and keeps the first, or null when there are none.
		return list.isEmpty() ? null : list.get(0);
	}

	public static void deleteAll(Context ctx, Class<?> c) {
		open(ctx).delete(tableName(c), null, null);
	}

	/**
	 * id已存在的行更新，否则插入(id未设置时由数据库生成)；只保存表中有对应列的字段
	 */
	public static void saveOrUpdate(Context ctx, Object o) {
		SQLiteDatabase database = open(ctx);
		String table = tableName(o.getClass());
		// LIMIT 0 returns no rows but still reports the table's column names.
		Cursor cursor = database.rawQuery("SELECT * FROM " + table + " LIMIT 0", null);
		List<String> columns = Arrays.asList(cursor.getColumnNames());
		cursor.close();
		ContentValues values = new ContentValues();
		for (Field f : DBUtils.getFields(o.getClass())) {
			Object value = DBUtils.getFieldValue(o, f);
			if (columns.contains(columnName(f))) {
				// Each value is stored as its toString text, or NULL.
				values.put(columnName(f), value == null ? null : value.toString());
			}
		}
		String id = values.getAsString("id");
		if (id == null || "0".equals(id)) {
			values.remove("id");
		} else if (database.update(table, values, "id=?", new String[] { id }) > 0) {
			return;
		}
		database.insert(table, null, values);
	}
}
