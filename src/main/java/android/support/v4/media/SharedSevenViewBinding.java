package android.support.v4.media;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velsalor.dispatch.R;

import app.utils.AppUtils;

/**
 * View binding shared by four layouts with a root and up to seven children, kept in layout order
 * in c to i: the settings list (2), the tip adjustment section (3), the order row menu (b) and the
 * own chat message row (c).
 */
public final class SharedSevenViewBinding {
    public final View b;
    public final View c;
    public final View d;
    public final View e;
    public final View f;
    public final View g;
    public final View h;
    public final View i;

    public SharedSevenViewBinding(View root, View c, View d, View e, View f, View g, View h, View i, int layout) {
        this.b = root;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }

    /** The layout's root view. */
    public View a() {
        return b;
    }

    /** The order row menu: complete, copy tracking, mark ready, redrop, refund and tracking in d to i. */
    public static SharedSevenViewBinding b(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_order_menu, null, false);
        int[] ids = {R.id.tv_complete_order, R.id.tv_copy_tracking, R.id.tv_mark_ready, R.id.tv_redrop,
                R.id.tv_request_refund, R.id.tv_tracking};
        View[] v = find(root, ids, -1);
        return new SharedSevenViewBinding(root, null, v[0], v[1], v[2], v[3], v[4], v[5], 0);
    }

    /**
     * The own chat message row: card, emoji row, date, message, single-line message, time and guide
     * in c to i. The single-line message is optional and may be null.
     */
    public static SharedSevenViewBinding c(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.row_single_message, parent, false);
        int[] ids = {R.id.cardView, R.id.ll_emojis, R.id.tvDate, R.id.tv_message, R.id.tv_message_single_line,
                R.id.tv_time_inline, R.id.view_guide};
        View[] v = find(root, ids, R.id.tv_message_single_line);
        return new SharedSevenViewBinding(root, v[0], v[1], v[2], v[3], v[4], v[5], v[6], 1);
    }

    // Looks the children up in order; the first missing one (other than optional) is named in the exception.
    private static View[] find(View root, int[] ids, int optional) {
        View[] views = new View[ids.length];
        for (int k = 0; k < ids.length; k++) {
            views[k] = AppUtils.findChildViewById(ids[k], root);
            if (views[k] == null && ids[k] != optional) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[k]));
            }
        }
        return views;
    }
}
