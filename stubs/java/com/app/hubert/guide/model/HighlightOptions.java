/*
 * Stand-in for NewbieGuide's HighlightOptions (com.app.hubert:NewbieGuide, not served): the extra
 * options of a highlight. The app only passes the defaults, so it holds none.
 */
package com.app.hubert.guide.model;

public class HighlightOptions {
}
