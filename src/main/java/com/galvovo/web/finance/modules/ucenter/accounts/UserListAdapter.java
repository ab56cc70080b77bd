/*
 * Builds rows for a list of saved usernames plus one special "new" entry. getItemViewType sorts
 * each entry into a username row (type 1) or the add-account row (type 2), and getView inflates or
 * reuses a matching layout. A username row shows the phone number masked and shows a marker image
 * only for the user logged in through the global config. The add row hands clicks to
 * AddUserClickListener, which reads this adapter's context field.
 */
package com.galvovo.web.finance.modules.ucenter.accounts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvovo.util.StringUtil;
import com.galvovo.web.finance.R;
import com.galvovo.web.finance.component.MyApplication;

import java.util.List;

public class UserListAdapter extends BaseAdapter {
    
	private LayoutInflater inflater = null;
	
	private List<String> items = null;
	Context context;

	/**
	 * The list is a raw List but getView casts each element to String, so every element must be a
	 * String.
	 */
	public UserListAdapter(Context context, List items) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.items = items;
	}
    
	public int getCount() {
		return items.size(); 
	}
	
	public Object getItem(int position) {
		return items.get(position);
	}
	
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getItemViewType(int position) {
		// This is an exact, case-sensitive match on "new", so a stored username equal to "new"
		// would render as the add-account row.
		if(!getItem(position).equals("new")){
			return 1;
		}else{
			return 2;
		}
	}

	/**
	 * Types 1 and 2 are below this count, so a recycled row only comes back as a row of its own type.
	 */
	@Override
	public int getViewTypeCount() {
		return 3;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String username = items.get(position);
		int type = getItemViewType(position);
		View view	= convertView;
		if(type == 1){
			// The holder caches the two child views in the row's tag, so a recycled row skips
			// findViewById.
			ViewHolder holder = null;
			if (view == null) {
				view = inflater.inflate(R.layout.layout_moreuser_info_item, null);
				holder = new ViewHolder();
				holder.title = view.findViewById(R.id.moreuser);
				holder.image = view.findViewById(R.id.moreuserimage);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			holder.title.setText(StringUtil.maskPhone(username));
			// Every branch sets the marker's visibility explicitly, so a recycled row never keeps
			// a marker from the row it showed before.
			if(MyApplication.getGlobalConfig().getUserInfo() != null
					&& MyApplication.getGlobalConfig().getUserInfo().getUsername() != null){
				String loggedInUsername = MyApplication.getGlobalConfig().getUserInfo().getUsername();
				if(!StringUtil.isEmpty(loggedInUsername) && username.equals(loggedInUsername)){
					holder.image.setVisibility(View.VISIBLE);
				}else{
					holder.image.setVisibility(View.GONE);
				}
			}else{
				holder.image.setVisibility(View.GONE);
			}
		}else if(type == 2){
			if(view == null){
				view = inflater.inflate(R.layout.layout_add_newuser, null);
			}
            // Each bind attaches a new listener and replaces any listener on the recycled view.
            view.setOnClickListener(new AddUserClickListener(this));
		}
		return view;
	}

	public class ViewHolder {
		TextView title;
		ImageView image;
	}

}
