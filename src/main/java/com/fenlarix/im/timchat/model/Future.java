/*
 * An empty class with no fields or methods.
 */
package com.fenlarix.im.timchat.model;

public class Future {
}
