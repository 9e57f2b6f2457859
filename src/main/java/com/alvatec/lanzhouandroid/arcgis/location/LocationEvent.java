/*
 * Declares an empty public class that has no fields or methods.
 */
package com.alvatec.lanzhouandroid.arcgis.location;

public class LocationEvent {
}
