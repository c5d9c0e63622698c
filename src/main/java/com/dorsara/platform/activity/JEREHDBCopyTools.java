/*
 * Creates or opens the app database and runs the schema asset's statements against it one by one.
 */
package com.dorsara.platform.activity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dorsara.platform.tools.constans.Constans;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 初始化应用的本地数据库：执行assets/db/schema.sql中的建表及基础数据语句(以分号分隔)
 */
public class JEREHDBCopyTools {

	public static final String SCHEMA_FILE = "db/schema.sql";

	private Context context;

	public JEREHDBCopyTools(Context context) {
		this.context = context;
	}

	public void initDB() {
		SQLiteDatabase db = context.openOrCreateDatabase(Constans.DB.DATABASE_NAME, Context.MODE_PRIVATE, null);
		try {
			InputStream in = context.getAssets().open(SCHEMA_FILE);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Reads the whole asset into memory in 4 KB chunks before any splitting.
			byte[] buf = new byte[4096];
			for (int len; (len = in.read(buf)) != -1;) {
				out.write(buf, 0, len);
			}
			in.close();
			for (String sql : out.toString("UTF-8").split(";")) {
				// Skips pieces that are only whitespace, such as the text after the last
				// semicolon.
				if (sql.trim().length() > 0) {
					db.execSQL(sql);
				}
			}
		} catch (IOException e) {
			// Asset read failures surface as unchecked exceptions.
			throw new RuntimeException(e);
		} finally {
			// Closes the database whether or not every statement ran.
			db.close();
		}
	}
}
