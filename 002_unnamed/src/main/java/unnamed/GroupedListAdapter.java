/*
 * Feeds an expandable list from RuleStore. Group titles come from an array, and each group's
 * children come from a String array at the same index of the children list. refresh posts a
 * message to a GroupRefreshHandler, which reloads both from RuleStore and notifies the list. The
 * handler is created in the constructor, so it is bound to the looper of the thread that built the
 * adapter.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class GroupedListAdapter extends BaseExpandableListAdapter {
	
	String[] groups;
	/**
	 * Raw list whose element i is the String[] of children for group i; getChild and
	 * getChildrenCount cast each element to that type.
	 */
	ArrayList children;
	
	RuleStore dataSource = new RuleStore();
	private Context context = null;
	Handler handler;
	
	public GroupedListAdapter(Context context){
		
		this.groups = RuleStore.group();
		this.children = RuleStore.child();
		this.context = context;
		this.handler = new GroupRefreshHandler(this);
		
	}
	
	public void refresh() {
		// Posting a message instead of reloading here lets callers on other threads start a
		// refresh that then runs on the handler's thread.
		this.handler.sendMessage(new Message());
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		
		return ((String[])children.get(groupPosition))[childPosition];
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, which is why hasStableIds reports false.
		return childPosition;
	}

	
	private TextView buildTextView(){
		AbsListView.LayoutParams rowParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,100);
		LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  //取得LayoutInflater
		// group row layout
		TextView tv = (TextView) inflater.inflate(2130968600, null);
		tv.setLayoutParams(rowParams);
		return tv;
	}
	
	
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		
		// Child rows are 95 pixels tall and group rows 100; a new TextView is inflated on each
		// call.
		AbsListView.LayoutParams rowParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,95);
		
		LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  //取得LayoutInflater
		// child row layout
		TextView tv = (TextView) inflater.inflate(2130968601, null);
		tv.setText(getChild(groupPosition,childPosition).toString());
		tv.setLayoutParams(rowParams);
		
		return tv;
		
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		
		return ((String[])children.get(groupPosition)).length;
	}

	@Override
	public Object getGroup(int groupIndex) {
		
		return groups[groupIndex];
	}

	@Override
	public int getGroupCount() {
		return groups.length;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupIndex, boolean expanded, View recycledView, ViewGroup parentList) {
		TextView tv = buildTextView();
		tv.setText(getGroup(groupIndex).toString());
		
		return tv;
		
	}

	@Override
	/**
	* Indicates whether the child and group IDs are stable across changes to the
	* underlying data.
	* @return whether or not the same ID always refers to the same object
	* @see Adapter#hasStableIds() 
	*/
	public boolean hasStableIds() {
		
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupIndex, int childIndex) {
		
		return true;
	}

}
