// Stand-in for the IndexableStickyListView library (not served): a group shown above the indexed
// entries, with its own title and its own label in the index bar.
package me.yokeyword.indexablelistview;

import java.util.List;

public class IndexHeaderEntity<T extends IndexEntity> {
    String index;
    String headerTitle;
    List<T> headerList;

    public IndexHeaderEntity() {
    }

    /**
     * index labels the group in the index bar, headerTitle heads it in the list.
     */
    public IndexHeaderEntity(String index, String headerTitle, List<T> headerList) {
        this.index = index;
        this.headerTitle = headerTitle;
        this.headerList = headerList;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public void setHeaderList(List<T> headerList) {
        this.headerList = headerList;
    }

    public List<T> getHeaderList() {
        return headerList;
    }
}
