/*
 * Looks up the province and city for a phone number over HTTP and hands the result to a listener.
 * phoneToAddress starts a worker thread that calls request, repeating it while the reply contains
 * 300209. The reply is then posted through a Handler to the calling thread, where it is stored in
 * response and parsed by initBaiDu. The parsed pAddress is always delivered to the listener's
 * setData, even when the request or the parsing fails.
 */
package com.dorsara.platform.activity;

import android.os.Handler;

import com.dorsara.platform.config.SystemConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class BaiduPhoneToAddress {
	String httpUrl = SystemConfig.get("phone.area.url");
	private String response;
	private OnPhoneToAddressThreadLintener onPhoneToAddressThreadLintener ;
	
	public BaiduPhoneToAddress(OnPhoneToAddressThreadLintener onPhoneToAddressThreadLintener){
		this.onPhoneToAddressThreadLintener = onPhoneToAddressThreadLintener;
	}
	public void phoneToAddress(String phone){
		newThreadToData(phone);
	}
	/**
	 * The no-arg Handler binds to the calling thread's Looper, so this must run on a thread that
	 * has one, usually the main thread; otherwise the constructor throws, the outer catch swallows
	 * it and the listener is never called.
	 */
	private void newThreadToData(final String phone) {
		try {
			// 新线程 有返回数据就加到列表里刷新列表  
		    final Handler handler = new Handler();  
		    // 回调  
		    Runnable callBack = new Runnable(){    
		        public void run() {    
		        	try {
		        		initBaiDu();
		        	} catch (Exception e) {
		        		e.printStackTrace();
		        	}
		        }    
		    };  
		    // 线程 
		    Thread thread = new Thread() {  
		        public void run() {  
		            String result = null;
		            try {  
		                // 下载数据  
		            	result = request(phone);
		            	// Makes at most 10 extra requests while the reply contains 300209, so 11
		            	// in total; a null reply makes indexOf throw, the catch ends the loop and
		            	// null is posted.
		            	int flag = 0;
		            	while(result.indexOf("300209") >= 0 && flag<10)
		            	{
		            		result = request(phone);
		            		flag = flag + 1;
		            	}
		            } catch (Exception e) {  
		            }  
		            final String finalResult = result;
		            // response is written and initBaiDu runs on the Handler's thread, so the
		            // listener's setData is called on that thread too.
		            handler.post(new Runnable() {
		                public void run() {
		                    response = finalResult;
		                    callBack.run();
		                }
		            });
		        }  
		    };  
		    thread.start();
		} catch (Exception e) {
		}  
	}
	
	public String request(String httpArg) {
		String httpArg1 = "phone=" + httpArg;
		String jsonResult = null;
	    StringBuffer sbf = new StringBuffer();
	    // The base URL is read from SystemConfig on each call, and the full request URL is saved
	    // back into httpUrl.
	    String requestUrl = SystemConfig.get("phone.area.url") + "?" + httpArg1;
	    httpUrl = requestUrl;
	    HttpURLConnection connection = null;
	    BufferedReader reader = null;
	    try {
	        URL url = new URL(requestUrl);
	        connection = (HttpURLConnection) url
	                .openConnection();
	        connection.setRequestMethod("GET");
	        // 填入apikey到HTTP header
	        connection.setRequestProperty("apikey", "YOUR_API_KEY");
	        connection.connect();
	        InputStream is = connection.getInputStream();
	        reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
	        String strRead = null;
	        // Lines are joined again with CRLF; the method returns null if any step of the request
	        // throws, since the exception is only printed.
	        while ((strRead = reader.readLine()) != null) {
	            sbf.append(strRead);
	            sbf.append("\r\n");
	        }
	        reader.close();
	        jsonResult= sbf.toString();
	    } catch (Exception e) {
	        e.printStackTrace();
	    } finally {
	        if (reader != null) {
	            try {
	                reader.close();
	            } catch (IOException e) {
	                e.printStackTrace();
	            }
	        }
	        if (connection != null) {
	            connection.disconnect();
	        }
	    }
	    return jsonResult;
	}	
	
	private void initBaiDu() {
		pAddress address = new pAddress();
		// The listener is always called: with no response, or after a JSON error, it gets the
		// address with whatever fields were set before.
		if(response !=null && !response.equals("")){
			try {
				JSONObject data = new JSONObject(response);
				JSONObject temp = data.getJSONObject("retData");
				// A non-string value throws ClassCastException, caught below like a JSON error.
				String pName = (String) temp.get("province");
				String cName = (String) temp.get("city");
				if(pName!=null){
					address.setProvince(pName);
				}
				if(cName!=null){
					address.setCity(cName);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		this.onPhoneToAddressThreadLintener.setData(address);
	}

	public class pAddress{
		private String province;
		private String city;
		
		public String getProvince() {
			return province;
		}
		public void setProvince(String province) {
			this.province = province;
		}
		public String getCity() {
			return city;
		}
		public void setCity(String city) {
			this.city = city;
		}
 	}
	
	public interface OnPhoneToAddressThreadLintener {
		public void setData(pAddress address);
	}
}
