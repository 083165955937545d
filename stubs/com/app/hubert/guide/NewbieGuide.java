// Stand-in for NewbieGuide: lays each guide page over the activity in turn, a tap moves on; a label is shown at most its show count times.
package com.app.hubert.guide;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class NewbieGuide {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity activity;
        private String label;
        private int showCounts = 1;
        private final List<GuidePage> pages = new ArrayList<>();

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setShowCounts(int showCounts) {
            this.showCounts = showCounts;
            return this;
        }

        public Builder addGuidePage(GuidePage page) {
            pages.add(page);
            return this;
        }

        public void show() {
            SharedPreferences sp = activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
            int shown = sp.getInt(label, 0);
            if (shown >= showCounts) {
                return;
            }
            sp.edit().putInt(label, shown + 1).apply();
            showPage((ViewGroup) activity.findViewById(android.R.id.content), 0);
        }

        private void showPage(final ViewGroup parent, final int index) {
            if (index >= pages.size()) {
                return;
            }
            // Only the page's layout is shown; NewbieGuide's highlights and dimmed background are
            // left out of this stub.
            final View page = LayoutInflater.from(activity).inflate(pages.get(index).getLayoutResId(), parent, false);
            page.setClickable(true);
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    parent.removeView(page);
                    showPage(parent, index + 1);
                }
            });
            parent.addView(page);
        }
    }
}
