/*
 * Wraps an asynchronous HTTP client that builds form parameters, sends them to a URL under the
 * configured root, and parses the JSON reply. Callers set the URL and parameters, then call post
 * or get with a ResponseHandler; that handler passes the reply text back through setResp. setResp
 * refreshes the action errors, action messages and field errors, which the error getters then
 * read. The client, the parameter set and the cookie store are held per instance, so parameters
 * added before one request stay for the next request on the same object.
 */
package com.fenlarix.im.timchat.http;

import android.content.Context;
import android.util.Log;

import com.dorsara.platform.config.SystemConfig;
import com.dorsara.platform.http.JSONUtil;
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
	private String url;
	/**
	 * Read once when the class loads; setUrl falls back to reading the setting again if this is
	 * null or empty.
	 */
	private static String rootUrl = SystemConfig.get("sys.url.root");
	public String getUrl() {
		return url;
	}

	private AsyncHttpClient client = new AsyncHttpClient();
	private RequestParams params = new RequestParams();
	/**
	 * Start empty rather than null so hasErrors and the getters work before any response arrives.
	 */
	private List<String> actionErrors = Collections.emptyList();
	private List<String> actionMessages = Collections.emptyList();

	private Map<String, String[]> fieldErrors = Collections.emptyMap();

	static private JSONUtil jsonUtil = new JSONUtil();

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

	/**
	 * Also sends the id as the "userid" header on later requests; a null id is sent as the text
	 * "null".
	 */
	public void setUserId(Long accountId) {
		this.userId = accountId;
		setHeader("userid", "" + accountId);
	}

	public Long getVipId() {
		return vipId;
	}

	/**
	 * Also sends the id as the "vipid" header, in the same way as setUserId.
	 */
	public void setVipId(Long companyId) {
		this.vipId = companyId;
		setHeader("vipid", "" + companyId);
	}

	private Long userId;
	private Long vipId;

	/**
	 * 返回信息,需要根据key取解析信息
	 */
	private String resp;

	public String getResp() {
		return resp;
	}

	/**
	 * Each new response recomputes the error and message fields, so values from the previous reply
	 * do not carry over.
	 */
	public void setResp(String resp) {
		this.resp = resp;
		updateMsg();
	}

	public void setHeader(String headerName, String value) {
		this.client.addHeader(headerName, value);
	}

	public HttpJSONClient(Context context) {
		// This parameter is added to every request sent from this instance.
		this.getParams().put("struts.enableJSONValidation", "true");
		this.getClient().setUserAgent("jereh android http/V0.1");
		// Cookies are kept in a store tied to the given context, so a session can carry across
		// requests and instances.
		PersistentCookieStore coookieStore = new PersistentCookieStore(context);
		this.getClient().setCookieStore(coookieStore);
	}

	public void setUrl(String url) {
		if(rootUrl == null || rootUrl .equals("")){
			this.url =  SystemConfig.get("sys.url.root") + url;
		}else{
			this.url =  rootUrl + url;
		}
		
	}

	/**
	 * Null values are skipped, so that field is left out of the request. Files and streams are
	 * sent as uploads, and anything else is sent as its toString text.
	 */
	public void putParam(String name, Object field) {
		if (field == null) {
			return;
		}
		if (field instanceof File) {
			try {
				this.getParams().put(name, (File) field);
			} catch (FileNotFoundException e) {
				// A missing file is rethrown unchecked, so the caller does not have to declare the
				// checked exception.
				throw new RuntimeException(e);
			}
		} else if (field instanceof InputStream) {
			this.getParams().put(name, (InputStream) field);
		} else {
			this.getParams().put(name, field.toString());
		}
	}

	/**
	 * Turns each public no-argument getter into a parameter named prefix plus the property name.
	 * For example, getUserName under the name "user" becomes "user.userName", and isActive becomes
	 * "user.active". Null values are dropped by putParam.
	 */
	public void putBean(String name, Object o) {
		String prefix = name == null ? "" : name + ".";
		Method[] aryMethod = o.getClass().getMethods();
		for (Method method : aryMethod) {
			// getClass would otherwise match the "get" rule and be sent as a "class" parameter.
			if (method.getName().equals("getClass")) {
				continue;
			}
			try {
				if (method.getName().startsWith("get")
						&& method.getParameterTypes().length == 0) {
					// 首字母小写
					String fname = Character.toLowerCase(method.getName()
							.charAt(3))
							+ method.getName().substring(4,
									method.getName().length());
					Object value = method.invoke(o, new Object[] {});
					putParam(prefix + fname, value);
					continue;
				}
				if (method.getName().startsWith("is")
						&& method.getParameterTypes().length == 0) {
					String fname = Character.toLowerCase(method.getName()
							.charAt(2))
							+ method.getName().substring(3,
									method.getName().length());
					Object value = method.invoke(o, new Object[] {});
					putParam(prefix + fname, value);
					continue;
				}
			} catch (Exception e) {
				// Any failure while invoking a getter stops the whole bean and is rethrown
				// unchecked.
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * For name "ids" and the list [5, 7], this sends ids[0]=5, ids[1]=7 and idsLength=2. An empty
	 * list sends only idsLength=0.
	 */
	public void putList(String name, List<?> list) {
		int i = 0;
		for (Object o : list) {
			String itemName = name + "[" + (i++) + "]";
			if (isBaseType(o)) {
				putParam(itemName, o);
			} else {
				putBean(itemName, o);
			}
		}
		putParam(name + "Length", list.size());
	}

	/**
	 * Only these wrappers, strings, files and streams count as plain values; any other type is
	 * expanded as a bean.
	 */
	private boolean isBaseType(Object o) {
		Class clazz = o.getClass();
		if (clazz.equals(Integer.class) || clazz.equals(Double.class)
				|| clazz.equals(Long.class) || clazz.equals(Boolean.class)
				|| clazz.equals(String.class) || (o instanceof File)
				|| (o instanceof InputStream)) {
			return true;
		}
		return false;
	}

	public void post(ResponseHandler responseHandler) {
		// The handler must know this client before the reply arrives, because its onSuccess calls
		// setResp on it.
		responseHandler.setClient(this);
		this.getClient().post(this.url, this.params, responseHandler);
	}

	public void post(AsyncHttpResponseHandler responseHandler) {
		this.getClient().post(this.url, this.params, responseHandler);
	}

	public void post(BinaryHttpResponseHandler responseHandler) {
		this.getClient().post(this.url, this.params, responseHandler);
	}

	public void get(ResponseHandler responseHandler) {
		responseHandler.setClient(this);
		this.getClient().get(this.url, this.params, responseHandler);
	}

	public <T> T getObject(Class<T> clazz, String name) {
		T obj = null;
		try {
			// Returns null when parsing fails; the error is only logged.
			obj = jsonUtil.parseObj(clazz, resp, name);
		} catch (Exception e) {
			Log.w("json", e.getMessage(), e);
			e.printStackTrace();
		}
		return obj;
	}

	public <T> List<T> getList(Class<T> clazz, String name) {
		List<T> list;
		try {
			list = jsonUtil.parseArray(clazz, resp, name);
		} catch (Exception e) {
			Log.w("json", e.getMessage(), e);
			// A parse failure gives an empty list, so a reply that cannot be parsed shows no
			// errors and no messages.
			list = Collections.emptyList();
		}
		return list;
	}

	public boolean hasErrors() {
		return actionErrors.size() > 0 || fieldErrors.size() > 0;
	}

	/**
	 * The "errors" key is used only when actionErrors is empty. fieldErrors is a JSON object
	 * mapping each field to an array of messages. When the response has no fieldErrors, the map
	 * is empty.
	 */
	private void updateMsg() {
		actionErrors = this.getList(String.class, "actionErrors");
		if (actionErrors.size() == 0) {
			actionErrors = this.getList(String.class, "errors");
		}

        actionMessages = this.getList(String.class, "actionMessages");
		fieldErrors = Collections.emptyMap();
		// The field errors are read as a string and then parsed as a JSON object whose values are
		// arrays. If a JSONException is thrown partway, the entries added up to that point are
		// kept.
		String fs = this.getObject(String.class, "fieldErrors");
		if (fs != null && !"".equals(fs.trim())) {
			JSONTokener jt = new JSONTokener(fs);
			fieldErrors = new HashMap<String, String[]>();
			try {
				JSONObject o = (JSONObject) jt.nextValue();
				Iterator<String> it = o.keys();
				while (it.hasNext()) {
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

	public List<String> getActionMessages(){
		return actionMessages;
	}

	public Map<String, String[]> getFieldErrors() {
		return fieldErrors;
	}

	/**
	 * Action errors come first, followed by every field message. The field keys come out in
	 * HashMap order, which is not fixed.
	 */
	public List<String> getAllErrors() {
		List<String> errors;
		if (!this.hasErrors()) {
			return Collections.emptyList();
		}
		errors = new ArrayList<String>();
		errors.addAll(this.getActionErrors());
		for (Map.Entry<String, String[]> en : this.getFieldErrors().entrySet()) {
			for (String s : en.getValue()) {
				errors.add(s);
			}
		}
		return errors;
	}

	/**
	 * Each error is followed by a newline; with no errors the result is an empty string.
	 */
	public String getAllErrorString() {
		StringBuilder sb = new StringBuilder();
		for (String s : this.getAllErrors()) {
			sb.append(s).append('\n');
		}
		return sb.toString();
	}
    public String getActionMessageString(){
        StringBuilder sb = new StringBuilder();
        for (String s : this.getActionMessages()) {
            sb.append(s).append('\n');
        }
        return sb.toString();
    }
}
