/*
 * Wraps an asynchronous HTTP client for a JSON backend. Callers set a URL relative to a configured
 * root, add form parameters (scalars, files, streams, beans flattened through their getters, and
 * indexed lists), then post or get with a handler. A ResponseHandler gets this client attached
 * before sending. setResp stores the response body and at once parses actionErrors, actionMessages
 * and fieldErrors from it, so hasErrors and the error-string helpers reflect the last response
 * given. Cookies persist through a store built from the context, and parameters build up in one
 * RequestParams until setParams replaces it.
 */
package com.dorsara.platform.http;

import android.content.Context;
import android.util.Log;

import com.dorsara.platform.config.SystemConfig;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class HttpJSONClient {
	/**
	 * Read once when the class loads; setUrl reads the config again if this was null or empty at
	 * that time.
	 */
	private static String rootUrl = SystemConfig.get("sys.url.root");
	private static JSONUtil jsonUtil = new JSONUtil();
	private AsyncHttpClient client = new AsyncHttpClient();
	private RequestParams params = new RequestParams();
	/**
	 * Immutable empty defaults let hasErrors and the getters work before any response has been
	 * parsed.
	 */
	private List<String> actionErrors = Collections.emptyList();
	private List<String> actionMessages = Collections.emptyList();
	private Map<String,String[]> fieldErrors = Collections.emptyMap();
	private Long userId;
	private Long vipId;
	private String resp;
	private String retCode;
	private String url;

	public HttpJSONClient(Context context) {
		// Every request from this client carries these two parameters.
		this.getParams().put("struts.enableJSONValidation", "true");
		// 标识当前不同应用
		this.getParams().put("appIdx", "1");
		this.getClient().setUserAgent("example android http/V0.1");
		PersistentCookieStore store = new PersistentCookieStore(context);
		this.getClient().setCookieStore(store);
	}

	protected AsyncHttpClient getClient() {
		return client;
	}

	protected void setClient(AsyncHttpClient client) {
		this.client = client;
	}

	protected RequestParams getParams() {
		return params;
	}

	protected void setParams(RequestParams params) {
		this.params = params;
	}

	public void setActionErrors(List<String> actionErrors) {
		this.actionErrors = actionErrors;
	}

	public void setActionMessages(List<String> actionMessages) {
		this.actionMessages = actionMessages;
	}

	public void setFieldErrors(Map<String, String[]> fieldErrors) {
		this.fieldErrors = fieldErrors;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
		// String concatenation turns a null id into the text "null" in the header.
		setHeader("userid", "" + userId);
	}

	public Long getVipId() {
		return vipId;
	}

	public void setVipId(Long vipId) {
		this.vipId = vipId;
		setHeader("vipid", "" + vipId);
	}

	public String getResp() {
		return resp;
	}

	public void setResp(String resp) {
		this.resp = resp;
		// resp must be assigned before updateMsg, because the parsing reads this field.
		updateMsg();
	}

	public void setHeader(String key, String value) {
		client.addHeader(key, value);
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		if (rootUrl == null || rootUrl.equals("")) {
			this.url = SystemConfig.get("sys.url.root") + url;
		} else {
			this.url = rootUrl + url;
		}
	}

	/**
	 * Uses the given URL as it stands, without the configured root.
	 */
	public void setAllUrl(String url) {
		this.url = url;
	}

	public void putParam(String name, Object value) {
		// Null values are skipped and add no parameter; a File that cannot be opened surfaces as
		// an unchecked exception.
		if (value != null) {
			if (value instanceof File) {
				try {
					this.getParams().put(name, (File) value);
				} catch (FileNotFoundException e) {
					throw new RuntimeException(e);
				}
			} else if (value instanceof InputStream) {
				this.getParams().put(name, (InputStream) value);
			} else {
				this.getParams().put(name, value.toString());
			}
		}
	}

	// Adds every public no-arg getter/is-accessor of the bean as "name.property"
	@SuppressWarnings("rawtypes")
	public void putBean(String name, Object o) {
		// A null name gives keys with no prefix; otherwise, for example, getUserName on bean
		// "user" gives "user.userName" and isActive gives "user.active".
		name = (name == null ? "" : (name + "."));
		Method[] aryMethod = o.getClass().getMethods();
		for (Method method : aryMethod) {
			if (method.getName().equals("getClass")) {
				continue;
			} else if (method.getName().startsWith("get") && method.getParameterTypes().length == 0) {
				String fname = Character.toLowerCase(method.getName().charAt(3)) + method.getName().substring(4, method.getName().length());
				try {
					Object value = method.invoke(o);
					putParam(name + fname, value);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			} else if (method.getName().startsWith("is") && method.getParameterTypes().length == 0) {
				String fname = Character.toLowerCase(method.getName().charAt(2)) + method.getName().substring(3, method.getName().length());
				try {
					Object value = method.invoke(o);
					putParam(name + fname, value);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		}
	}

	public void putList(String name, List<?> list) {
		int i = 0;
		for (Object o : list) {
			// For two items under "items", the keys are items[0] and items[1], followed by
			// itemsLength=2.
			String itemName = name + "[" + (i++) + "]";
			if (isBaseType(o)) {
				putParam(itemName, o);
			} else {
				putBean(itemName, o);
			}
		}
		putParam(name + "Length", list.size());
	}

	@SuppressWarnings("rawtypes")
	private boolean isBaseType(Object o) {
		Class clazz = o.getClass();
		// The class must match exactly; any other type is flattened as a bean through its getters.
		return clazz.equals(Integer.class) || clazz.equals(Double.class) || clazz.equals(Long.class) || clazz.equals(Boolean.class) || clazz.equals(String.class) || o instanceof File
		    || o instanceof InputStream;
	}

	public void post(ResponseHandler handler) {
		// The handler is given this client before the request starts.
		handler.setClient(this);
		this.getClient().post(url, params, handler);
	}

	public void post(AsyncHttpResponseHandler handler) {
		// No client is attached here, so the response is not parsed into this object.
		this.getClient().post(url, params, handler);
	}

	public void post(BinaryHttpResponseHandler handler) {
		this.getClient().post(url, params, handler);
	}

	public void get(ResponseHandler handler) {
		handler.setClient(this);
		this.getClient().get(url, params, handler);
	}

	public <T> T getObject(Class<T> clazz, String name) {
		T o = null;
		try {
			o = jsonUtil.parseObj(clazz, resp, name);
		} catch (Exception e) {
			// A parse failure is logged and null is returned.
			Log.w("json", e.getMessage(), e);
			e.printStackTrace();
		}
		return o;
	}

	public <T> List<T> getList(Class<T> clazz, String name) {
		List<T> list = null;
		try {
			list = jsonUtil.parseArray(clazz, resp, name);
		} catch (Exception e) {
			Log.w("json", e.getMessage(), e);
			// A failure yields an empty list rather than null.
			list = Collections.emptyList();
		}
		return list;
	}

	public boolean hasErrors() {
		return actionErrors.size() > 0 || fieldErrors.size() > 0;
	}

	private void updateMsg() {
		actionErrors = getList(String.class, "actionErrors");

		// When no actionErrors are found, the response's "errors" key is used instead.
		if (actionErrors.size() == 0) {
			actionErrors = getList(String.class, "errors");
		}
		actionMessages = getList(String.class, "actionMessages");

		String fs = getObject(String.class, "fieldErrors");
		// With no fieldErrors in the response, the map is left empty.
		fieldErrors = Collections.emptyMap();
		if (fs != null && !"".equals(fs.trim())) {
			JSONTokener jt = new JSONTokener(fs);

			fieldErrors = new HashMap<String, String[]>();
			try {
				// Expects a shape like {"name":["msg1","msg2"]}; a JSONException partway through
				// keeps the entries added before it.
				JSONObject o = (JSONObject) jt.nextValue();
				for (Iterator<String> it = o.keys(); it.hasNext();) {
					String key = it.next();

					JSONArray ja = o.getJSONArray(key);

					String[] str = new String[ja.length()];
					for (int i = 0; i < ja.length(); i++) {
						str[i] = ja.getString(i);
					}

					fieldErrors.put(key, str);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public List<String> getActionErrors() {
		return actionErrors;
	}

	public List<String> getActionMessages() {
		return actionMessages;
	}

	public Map<String, String[]> getFieldErrors() {
		return fieldErrors;
	}

	public List<String> getAllErrors() {
		List<String> list = null;
		// Action errors come first, then every field message in the map's iteration order; action
		// messages are not included.
		if (!hasErrors()) {
			list = Collections.emptyList();
		} else {
			list = new ArrayList<String>();
			list.addAll(getActionErrors());
			for (Map.Entry<String, String[]> en : getFieldErrors().entrySet()) {
				for (String s : en.getValue()) {
					list.add(s);
				}
			}
		}
		return list;
	}

	public String getAllErrorString() {
		StringBuilder sb = new StringBuilder();
		// Each entry ends with a newline, including the last; with no errors the result is "".
		for (String s : getAllErrors()) {
			sb.append(s).append('\n');
		}
		return sb.toString();
	}

	public String getActionMessageString() {
		StringBuilder sb = new StringBuilder();
		for (String s : getActionMessages()) {
			sb.append(s).append('\n');
		}
		return sb.toString();
	}
	
	public String getRetCode(){
		return this.retCode;
	}
	
	/**
	 * Nothing in this class derives retCode from the response; it holds only what is set here.
	 */
	public void setRetCode(String retCode){
		this.retCode = retCode;
	}
}
