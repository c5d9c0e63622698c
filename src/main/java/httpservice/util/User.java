/*
 * Holder exposing a single usern value through a getter.
 */
package httpservice.util;

/**
 * 用户信息
 */
public class User {

	private String usern;

	public String getUsern() {
		return usern;
	}
}
