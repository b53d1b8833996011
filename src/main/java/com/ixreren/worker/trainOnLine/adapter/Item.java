/*
 * Base for rows of the grouped video list: a view type plus a position.
 */
package com.ixreren.worker.trainOnLine.adapter;

public abstract class Item {

    //这个变量作用有点像数组或arrayList的index，可以通过它来定位item，用来记录这个listitem所在的集合中的位置
    public int position;

    public abstract int getType();
}
