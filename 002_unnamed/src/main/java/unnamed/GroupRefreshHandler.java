/*
 * On each message, reloads the adapter's groups and children from RuleStore and tells the list to
 * redraw.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class GroupRefreshHandler extends Handler{


	private final GroupedListAdapter owner;

	@Override
	public void handleMessage(Message msg){
		//refresh it
		owner.groups = RuleStore.group();
		owner.children = RuleStore.child();
		owner.notifyDataSetChanged();
		super.handleMessage(msg);
	}
	
	
	GroupRefreshHandler(GroupedListAdapter owner) {
		this.owner = owner;
	}
}
