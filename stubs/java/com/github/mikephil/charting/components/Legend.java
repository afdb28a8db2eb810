/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served): a chart's
 * legend. The app only switches it off, and this stand-in never draws one.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
