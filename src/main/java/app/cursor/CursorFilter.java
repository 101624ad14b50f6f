package app.cursor;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

import androidx.appcompat.widget.n1;

/**
 * Queries on a worker thread; android.widget.Filter then publishes the results on the UI thread.
 */
public final class CursorFilter extends Filter
{
	public CursorBaseAdapter cursorAdapter;

	@Override
	public final CharSequence convertResultToString(Object cursor)
	{
		return ((n1)cursorAdapter).convertToString((Cursor)cursor);
	}

	/**
	 * Runs the suggestions query for the constraint on a worker thread; the
	 * query only runs while the search view is visible.
	 * 
	 * @param constraint
	 *            the constraint used to filter the data
	 * 
	 * @return the results of the filtering operation
	 */
	@Override
	public final FilterResults performFiltering(CharSequence constraint)
	{
		final n1 adapter = (n1)cursorAdapter;
		// A null constraint queries with the empty string.
		final String query = constraint == null ? "" : constraint.toString();
		final View searchView = adapter.l;
		Cursor cursor;

		// The query is skipped, giving empty results, unless both the view and its window are
		// visible.
		if (searchView.getVisibility() == View.VISIBLE && searchView.getWindowVisibility() == View.VISIBLE)
		{
			try
			{
				cursor = adapter.g(adapter.m, query);

				// Force the query to run here, on the worker thread
				if (cursor != null)
					cursor.getCount();
			}
			catch (RuntimeException e)
			{
				// A failing query gives empty results instead of propagating the exception.
				Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
				cursor = null;
			}
		}
		else
		{
			cursor = null;
		}

		final FilterResults results = new FilterResults();

		if (cursor != null)
		{
			results.count = cursor.getCount();
			results.values = cursor;
		}
		else
		{
			results.count = 0;
			results.values = null;
		}

		return results;
	}

	/**
	 * Swaps in the filtered cursor on the UI thread.
	 * 
	 * @param results
	 *            the results of the filtering operation
	 */
	@Override
	public final void publishResults(CharSequence constraint, FilterResults results)
	{
		final Cursor oldCursor = cursorAdapter.cursor;

		// Null results, or the cursor already in use, leave the adapter untouched, so a failed or
		// skipped query keeps the previous suggestions.
		if (results.values != null && results.values != oldCursor)
			((n1)cursorAdapter).changeCursor((Cursor)results.values);
	}
}
