/*
 * Serializable holder that carries a list of repair items as one object; the list is null until
 * set.
 */
package demon;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 报修保存
 */
public class BXBean implements Serializable {
	private ArrayList<BaoXiuItembean> list;

	public ArrayList<BaoXiuItembean> getList() {
		return list;
	}

	public void setList(ArrayList<BaoXiuItembean> list) {
		this.list = list;
	}


}
