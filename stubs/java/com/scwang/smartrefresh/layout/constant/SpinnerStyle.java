// Stand-in for the SmartRefreshLayout library (not served): how a header shows while pulled.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Scale
}
