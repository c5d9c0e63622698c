/*
 * Declares an empty class with no fields or methods.
 */
package com.dorsara.system.model;

public class LocalPointInfo {
}
