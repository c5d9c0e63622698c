/*
 * Reflection helpers for entities: collect a class's instance fields, convert raw values to a
 * field's type, and set a field by name.
 */
package com.dorsara.platform.db;

import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * 实体反射工具类
 */
public class DBUtils {

	/**
	 * 类及其父类声明的全部实例字段
	 */
	public static List<Field> getFields(Class<?> c) {
		List<Field> fields = new ArrayList<Field>();
		// Walks from the class up toward Object, so subclass fields come before inherited ones.
		for (; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				// Synthetic fields, such as an inner class's outer reference, are left out.
				if (!Modifier.isStatic(f.getModifiers()) && !f.isSynthetic()) {
					f.setAccessible(true);
					fields.add(f);
				}
			}
		}
		return fields;
	}

	/**
	 * 把值转换为type类型：数字、布尔、字符串，其余类型原样返回
	 */
	public static Object castValue(Class<?> type, Object value) {
		if (value == null) {
			// Field.set rejects null for a primitive, so null is converted as the string 0
			// instead.
			return type.isPrimitive() ? castValue(type, "0") : null;
		}
		if (type == String.class) {
			return value.toString();
		} else if (type == int.class || type == Integer.class) {
			return JEREHCommNumTools.getFormatInt(value);
		} else if (type == long.class || type == Long.class) {
			return JEREHCommNumTools.getFormatLong(value);
		} else if (type == double.class || type == Double.class) {
			return JEREHCommNumTools.getFormatDouble(value);
		} else if (type == float.class || type == Float.class) {
			return JEREHCommNumTools.getFormatFloat(value);
		} else if (type == short.class || type == Short.class) {
			// Narrowed from int, so out-of-range values wrap: 40000 becomes -25536.
			return (short) JEREHCommNumTools.getFormatInt(value);
		} else if (type == boolean.class || type == Boolean.class) {
			// Text counts as true when getFormatBoolean accepts it or it is exactly 1.
			return value instanceof Boolean ? value : JEREHCommonStrTools.getFormatBoolean(value) || "1".equals(value.toString());
		}
		return value;
	}

	public static void setFieldValue(Object o, String name, Object value) {
		for (Field f : getFields(o.getClass())) {
			// Sets the first match, so a subclass field hides a same-named inherited one; an
			// unknown name is ignored.
			if (f.getName().equals(name)) {
				try {
					f.set(o, castValue(f.getType(), value));
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
				return;
			}
		}
	}

	public static Object getFieldValue(Object o, Field f) {
		try {
			return f.get(o);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 在字符串字段原有内容后追加value
	 */
	public static void setFieldValueAppned(Object o, String name, String value) {
		for (Field f : getFields(o.getClass())) {
			if (f.getName().equals(name)) {
				// The current value is turned into text, then converted back to the field's type
				// through setFieldValue.
				setFieldValue(o, name, JEREHCommonStrTools.getFormatStr(getFieldValue(o, f)) + value);
				return;
			}
		}
	}
}
