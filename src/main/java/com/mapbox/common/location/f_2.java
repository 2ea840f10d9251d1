/*
 * Declares an empty abstract class that has no members and cannot be instantiated.
 */
package com.mapbox.common.location;

public abstract class f_2 {}
