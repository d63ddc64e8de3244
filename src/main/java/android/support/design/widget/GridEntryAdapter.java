/*
 * Adds nothing to EntryAdapter; the grid passes its own cell layout, which must contain the same
 * three item views.
 */
package android.support.design.widget;

import android.content.Context;

import android.support.transition.Entry;

import java.util.List;

/** The grid's adapter: the same binding as the list's, in the grid's cell layout. */
public class GridEntryAdapter extends EntryAdapter {

    public GridEntryAdapter(Context context, int resource, List<Entry> entries) {
        super(context, resource, entries);
    }
}
