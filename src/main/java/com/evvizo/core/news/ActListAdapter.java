package com.evvizo.core.news;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvizo.core.R;
import com.evvizo.core.utils.PrefUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashSet;
import java.util.List;

import model.Action;

/**
 * Rows of the activity list: picture and title, a dot while unread. A tap opens the activity and
 * marks it read ("read_act").
 */
public class ActListAdapter extends BaseAdapter {

    private final Context context;
    private final List<Action> actions;
    private final HashSet<String> ids;

    public ActListAdapter(Context context, List<Action> actions, HashSet<String> ids) {
        this.context = context;
        this.actions = actions;
        this.ids = ids;
    }

    @Override
    public int getCount() {
        return actions.size();
    }

    @Override
    public Object getItem(int position) {
        return actions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_act, parent, false);
        }
        final Action action = actions.get(position);
        ids.addAll(PrefUtils.getStringSet(context, "read_act"));
        ((TextView) convertView.findViewById(R.id.tv_act_title)).setText(action.getTitle());
        convertView.findViewById(R.id.iv_act_unread).setVisibility(ids.contains(action.getId()) ? View.GONE : View.VISIBLE);
        ImageLoader.getInstance().displayImage(action.getImage(), (ImageView) convertView.findViewById(R.id.iv_act));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefUtils.addToSet(context, "read_act", action.getId());
                Intent intent = new Intent(context, ActDetailActivity.class);
                intent.putExtra("id", action.getId());
                intent.putExtra("turn", "1");
                context.startActivity(intent);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
