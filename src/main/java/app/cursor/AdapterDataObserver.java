/*
 * Relays cursor data-set events to a target chosen by kind. Kind 0 casts the target to n1, sets
 * its valid flag to match the event and re-notifies its observers; every other kind casts it to
 * M0_2.
 */
package app.cursor;

import android.database.DataSetObserver;

import androidx.appcompat.widget.M0_2;
import androidx.appcompat.widget.n1;

public final class AdapterDataObserver extends DataSetObserver
{
	public final int kind;
	public final Object target;

	public AdapterDataObserver(Object target, int kind)
	{
		super();
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void onChanged()
	{
		switch (kind)
		{
			case 0:
			{
				final n1 adapter = (n1)target;

				adapter.valid = true;
				adapter.notifyDataSetChanged();

				break;
			}

			default:
			{
				final M0_2 popup = (M0_2)target;

				// On a change, the popup is shown again only if z is already showing; on
				// invalidation it is dismissed unconditionally.
				if (popup.z.isShowing())
				{
					popup.show();
				}

				break;
			}
		}
	}

	@Override
	public void onInvalidated()
	{
		switch (kind)
		{
			case 0:
			{
				final n1 adapter = (n1)target;

				adapter.valid = false;
				adapter.notifyDataSetInvalidated();

				break;
			}

			default:
			{
				((M0_2)target).dismiss();

				break;
			}
		}
	}
}
