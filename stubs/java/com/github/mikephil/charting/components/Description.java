/*
 * Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served): a chart's
 * description text. The app only switches it off, and this stand-in never draws one.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
