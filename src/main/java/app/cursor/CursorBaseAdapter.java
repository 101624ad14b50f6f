package app.cursor;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.appcompat.widget.n1;

public abstract class CursorBaseAdapter extends BaseAdapter implements Filterable
{
	/**
	 * Returns null when there is no valid cursor. A new view is inflated only when there is none
	 * to reuse. This method assumes the adapter is an n1, so any other subclass fails the cast.
	 */
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent)
	{
		if (valid)
		{
			cursor.moveToPosition(position);

			if (convertView == null)
			{
				final n1 adapter = (n1)this;

				convertView = adapter.k.inflate(adapter.j, parent, false);
			}

			bindView(convertView, cursor);

			return convertView;
		}

		return null;
	}

	/**
	 * Converts the cursor into a String.
	 * 
	 * @param cursor
	 *            the cursor to convert
	 * 
	 * @return a String representing the value
	 */
	public abstract String convertToString(Cursor cursor);

	/**
	 * Binds an existing view to the data pointed to by cursor
	 * 
	 * @param view
	 *            existing view, returned for example by
	 *            {@link #newView(ViewGroup)}
	 * @param cursor
	 *            cursor from which to get the data. The cursor is already moved
	 *            to the correct position.
	 */
	public abstract void bindView(View view, Cursor cursor);

	/**
	 * Makes a new view to hold the data pointed to by cursor
	 * 
	 * @param parent
	 *            parent to which the new view is attached
	 * 
	 * @return the newly created view
	 */
	public abstract View newView(ViewGroup parent);

	public CursorObserver contentObserver;
	public AdapterDataObserver dataSetObserver;
	public boolean autoRequery;
	public Cursor cursor;
	public boolean valid;
	public int rowIdColumn;
	public CursorFilter filter;

	/**
	 * Change the cursor and change the adapter's parameters to match the new
	 * cursor. The previous cursor, if any, is closed.
	 * 
	 * @param cursor
	 *            The new cursor to be used
	 */
	public void changeCursor(Cursor cursor)
	{
		// Passing the current cursor again does nothing. Otherwise the observers move from the old
		// cursor to the new one before the old one is closed.
		if (cursor != this.cursor)
		{
			final Cursor oldCursor = this.cursor;

			if (oldCursor != null)
			{
				if (contentObserver != null)
					oldCursor.unregisterContentObserver(contentObserver);

				if (dataSetObserver != null)
					oldCursor.unregisterDataSetObserver(dataSetObserver);
			}

			this.cursor = cursor;

			if (cursor != null)
			{
				if (contentObserver != null)
					cursor.registerContentObserver(contentObserver);

				if (dataSetObserver != null)
					cursor.registerDataSetObserver(dataSetObserver);

				// Throws if the new cursor has no "_id" column. getItemId reads from this index.
				rowIdColumn = cursor.getColumnIndexOrThrow("_id");
				valid = true;
				// notify the observers about the new cursor
				notifyDataSetChanged();
			}
			else
			{
				// -1 means there is no row-id column. valid is false, so getItemId returns 0 and
				// never reads this index.
				rowIdColumn = -1;
				valid = false;
				// notify the observers about the lack of a data set
				notifyDataSetInvalidated();
			}

			// Closed last, after the observers are unregistered and the new cursor is in place.
			if (oldCursor != null)
				oldCursor.close();
		}
	}

	@Override
	public final int getCount()
	{
		// Reports zero rows when the cursor is invalid or missing.
		if (valid && cursor != null)
			return cursor.getCount();
		else
			return 0;
	}

	@Override
	public final Filter getFilter()
	{
		if (filter == null)
		{
			filter = new CursorFilter();
			filter.cursorAdapter = this;
		}

		return filter;
	}

	@Override
	public final Object getItem(int position)
	{
		if (valid && cursor != null)
		{
			// Returns the shared cursor moved to the row, not a snapshot, so a later move changes
			// what callers hold.
			cursor.moveToPosition(position);

			return cursor;
		}

		return null;
	}

	@Override
	public final long getItemId(int position)
	{
		// Returns 0 when the state is invalid or the position is out of range.
		if (valid && cursor != null && cursor.moveToPosition(position))
			return cursor.getLong(rowIdColumn);
		else
			return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Unlike getDropDownView, this fails loudly instead of returning null.
		if (!valid)
			throw new IllegalStateException(
				"this should only be called when the cursor is valid");

		if (!cursor.moveToPosition(position))
			throw new IllegalStateException(
				"couldn't move cursor to position " + position);

		final View view = convertView == null
			? newView(parent)
			: convertView;

		bindView(view, cursor);

		return view;
	}
}
