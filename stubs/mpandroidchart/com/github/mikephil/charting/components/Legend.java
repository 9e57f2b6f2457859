package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Legend (library not served here); the plain line chart draws none,
 * so only its on/off state is kept.
 */
public class Legend extends ComponentBase {
}
