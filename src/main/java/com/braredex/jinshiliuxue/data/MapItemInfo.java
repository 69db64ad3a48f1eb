/*
 * Holds display state for one map item: a position, a status flag, a drawable int, a query string
 * and a title.
 */
package com.braredex.jinshiliuxue.data;

public class MapItemInfo {
    public int position;
    public boolean status;
    public int drawable;
    public String queryString;
    public String title;
}
