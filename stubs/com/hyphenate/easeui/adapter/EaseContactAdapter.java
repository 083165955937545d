// Stand-in for EaseUI's EaseContactAdapter (as extended by the app: avatars fetched with the request token): binds
// contacts to rows with a letter header, indexed by initial letter. Resource 0 builds the row in code.
package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.CircleTransform;

import java.util.ArrayList;
import java.util.List;

public class EaseContactAdapter extends ArrayAdapter<EaseUser> implements SectionIndexer {
    private final int resource;
    private final String token;

    public EaseContactAdapter(Context context, int resource, List<EaseUser> objects, String token) {
        super(context, resource, objects);
        this.resource = resource;
        this.token = token;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            // With resource 0 this stub builds the row in code, unlike EaseUI, which inflates its
            // own contact row layout in that case.
            row = resource != 0 ? LayoutInflater.from(getContext()).inflate(resource, parent, false) : buildRow();
        }
        EaseUser user = getItem(position);
        TextView name = (TextView) row.findViewById(R.id.tv_name);
        if (name != null) {
            name.setText(TextUtils.isEmpty(user.getNick()) ? user.getUsername() : user.getNick());
        }
        TextView header = (TextView) row.findViewById(R.id.header);
        if (header != null) {
            String letter = user.getInitialLetter();
            boolean first = position == 0 || !TextUtils.equals(letter, getItem(position - 1).getInitialLetter());
            header.setVisibility(first && !TextUtils.isEmpty(letter) ? View.VISIBLE : View.GONE);
            header.setText(letter);
        }
        ImageView avatar = (ImageView) row.findViewById(R.id.img_avatar);
        if (avatar != null) {
            showAvatar(user.getAvatar(), avatar);
        }
        return row;
    }

    /** A number is a drawable id; a URL is fetched, with the bearer token when there is one. */
    private void showAvatar(String avatar, ImageView view) {
        Context context = getContext();
        if (TextUtils.isEmpty(avatar)) {
            Glide.with(context).load(R.drawable.ease_default_avatar).bitmapTransform(new CircleTransform(context)).into(view);
            return;
        }
        try {
            Glide.with(context).load(Integer.parseInt(avatar)).bitmapTransform(new CircleTransform(context)).into(view);
        } catch (NumberFormatException e) {
            Object model = TextUtils.isEmpty(token) ? avatar : new GlideUrl(avatar,
                    new LazyHeaders.Builder().addHeader("Authorization", "Bearer " + token).build());
            Glide.with(context).load(model).bitmapTransform(new CircleTransform(context))
                    .error(R.drawable.ease_default_avatar).into(view);
        }
    }

    private View buildRow() {
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        TextView header = new TextView(context);
        header.setId(R.id.header);
        header.setPadding((int) (16 * density), (int) (4 * density), 0, (int) (4 * density));
        row.addView(header);
        LinearLayout line = new LinearLayout(context);
        line.setPadding((int) (16 * density), (int) (8 * density), (int) (16 * density), (int) (8 * density));
        ImageView avatar = new ImageView(context);
        avatar.setId(R.id.img_avatar);
        line.addView(avatar, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));
        TextView name = new TextView(context);
        name.setId(R.id.tv_name);
        name.setPadding((int) (12 * density), 0, 0, 0);
        line.addView(name);
        row.addView(line);
        return row;
    }

    @Override
    public Object[] getSections() {
        List<String> sections = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            String letter = getItem(i).getInitialLetter();
            if (letter != null && !sections.contains(letter)) {
                sections.add(letter);
            }
        }
        return sections.toArray(new String[0]);
    }

    @Override
    public int getPositionForSection(int section) {
        Object[] sections = getSections();
        if (section < 0 || section >= sections.length) {
            return 0;
        }
        for (int i = 0; i < getCount(); i++) {
            if (sections[section].equals(getItem(i).getInitialLetter())) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        Object[] sections = getSections();
        String letter = getItem(position).getInitialLetter();
        for (int i = 0; i < sections.length; i++) {
            if (sections[i].equals(letter)) {
                return i;
            }
        }
        return 0;
    }
}
