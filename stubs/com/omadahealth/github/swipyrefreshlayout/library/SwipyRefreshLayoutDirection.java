// Stand-in for SwipyRefreshLayout (not served): an overscroll past the chosen edge calls the refresh listener.
package com.omadahealth.github.swipyrefreshlayout.library;

public enum SwipyRefreshLayoutDirection {
    TOP, BOTTOM
}
