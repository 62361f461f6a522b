/*
 * Empty class with no fields or methods.
 */
package com.talteno.android.widget;

public class AppWidgetmanager {
}
