/*
 * Turns a JSON reply into entity objects. find walks a dotted path through nested objects, and
 * toValue then converts the value it reaches. A JSONObject becomes a new instance of the target
 * class, and each field whose name appears as a key is filled by calling toValue again on that
 * field's type. A JSONArray, or any List field, goes through toList, which converts each element
 * the same way. Scalars and nulls are passed to DBUtils.castValue.
 */
package com.dorsara.platform.http;

import com.dorsara.platform.db.DBUtils;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 把返回的JSON按名称取值并转换为实体：对象的键对应实体的字段名，name可用"."取下级，如"map.CD0191"
 */
public class JSONUtil {

	@SuppressWarnings("unchecked")
	public <T> T parseObj(Class<T> clazz, String json, String name) throws Exception {
		return (T) toValue(clazz, null, find(json, name));
	}

	/**
	 * 名称不存在或不是数组时返回空列表
	 */
	@SuppressWarnings("unchecked")
	public <T> List<T> parseArray(Class<T> clazz, String json, String name) throws Exception {
		return (List<T>) toList(clazz, find(json, name));
	}

	private Object find(String json, String name) throws Exception {
		// nextValue accepts a top-level object, array or scalar, so a path can only descend where
		// each step is a JSONObject.
		Object o = new JSONTokener(json).nextValue();
		for (String key : name.split("\\.")) {
			// Once a step is missing or not an object, o stays null for the rest of the path. For
			// example, "map.CD0191" on {"map":{"CD0191":5}} gives 5, and on {"map":[]} gives null.
			o = o instanceof JSONObject ? ((JSONObject) o).opt(key) : null;
		}
		return o;
	}

	private List<Object> toList(Class<?> clazz, Object o) throws Exception {
		List<Object> list = new ArrayList<Object>();
		// Anything that is not an array, null included, gives an empty list rather than an error.
		if (o instanceof JSONArray) {
			JSONArray array = (JSONArray) o;
			for (int i = 0; i < array.length(); i++) {
				list.add(toValue(clazz, null, array.get(i)));
			}
		}
		return list;
	}

	private Object toValue(Class<?> clazz, Type type, Object o) throws Exception {
		if (o == null || o == JSONObject.NULL) {
			return DBUtils.castValue(clazz, null);
		}
		if (List.class.isAssignableFrom(clazz)) {
			// The element type comes from the field's generic signature, so List<Foo> yields Foo
			// objects. A raw List, or a type argument that is not a plain Class such as a
			// wildcard, falls back to Object, which keeps the raw JSON values.
			Type item = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
			return toList(item instanceof Class ? (Class<?>) item : Object.class, o);
		}
		// A JSON object that targets String or Object is not mapped into a bean; it goes to
		// castValue as it is.
		if (o instanceof JSONObject && clazz != String.class && clazz != Object.class) {
			JSONObject jo = (JSONObject) o;
			// The target class needs a no-argument constructor that newInstance can reach,
			// otherwise the exception propagates to the caller.
			Object bean = clazz.newInstance();
			for (Field f : DBUtils.getFields(clazz)) {
				// JSON keys with no matching field are ignored, and fields with no matching key
				// keep their default values.
				if (jo.has(f.getName())) {
					f.set(bean, toValue(f.getType(), f.getGenericType(), jo.get(f.getName())));
				}
			}
			return bean;
		}
		return DBUtils.castValue(clazz, o);
	}
}
