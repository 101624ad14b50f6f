/*
 * Requeries the n1 adapter's cursor whenever content changes, including changes the observer
 * caused itself, and stores the requery result in the adapter's valid flag.
 */
package app.cursor;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

import androidx.appcompat.widget.n1;

public final class CursorObserver extends ContentObserver
{
	public final n1 adapter;

	public CursorObserver(n1 adapter)
	{
		super(new Handler());
		this.adapter = adapter;
	}

	@Override
	public boolean deliverSelfNotifications()
	{
		return true;
	}

	@Override
	public void onChange(boolean selfChange)
	{
		// Does nothing, and leaves valid as it was, if auto-requery is off, there is no cursor, or
		// the cursor is closed.
		if (adapter.autoRequery
			&& adapter.cursor != null
			&& !adapter.cursor.isClosed())
		{
			adapter.valid = adapter.cursor.requery();
		}
	}
}
