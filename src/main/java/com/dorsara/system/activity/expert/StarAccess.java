/*
 * Declares an empty class with no fields or methods.
 */
package com.dorsara.system.activity.expert;

public class StarAccess {
}
