// Stand-in for the IndexableStickyListView library (not served): an entry of the indexed list,
// filed under the initial of its name. A name may start with "#pinyin#" to give the reading to
// file it under (for characters with several readings); the list strips that prefix when binding.
package me.yokeyword.indexablelistview;

public abstract class IndexEntity {

    public abstract String getName();

    public abstract void setName(String name);
}
