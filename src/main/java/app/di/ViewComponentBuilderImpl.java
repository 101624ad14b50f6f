/*
 * Holds one View and plays two roles. It is the Hilt view builder, whose build only checks that a
 * view was set, and it hides or shows the soft keyboard for that view. Both keyboard methods do
 * nothing when no view is held.
 */
package app.di;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.internal.Preconditions;

public class ViewComponentBuilderImpl
	implements
		ViewComponentBuilder,
		ViewWithFragmentComponentBuilder
{
	public View view;

	public ViewComponentBuilderImpl() {
		super();
	}

	public ViewComponentBuilderImpl(View view) {
		super();

		this.view = view;
	}

	public void hideSoftInput() {
		final View view = this.view;

		if (view != null)
		{
			((InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(
					view.getWindowToken(),
					0);
		}
	}

	public void showSoftInput() {
		final View view = this.view;

		if (view == null)
			return;

		View focus;

		// A view that is not a text editor defers to whatever already has focus in its window. An
		// editor, or any view in edit mode, requests focus itself.
		if (!view.isInEditMode() && !view.onCheckIsTextEditor())
		{
			focus = view.getRootView().findFocus();
		}
		else
		{
			view.requestFocus();
			focus = view;
		}

		// Falls back to the window's content view when nothing in the window has focus.
		final View contentView = focus == null
			? view.getRootView().findViewById(android.R.id.content)
			: focus;

		// Nothing happens unless the chosen view's window has focus. The show request is posted to
		// the view's message queue, so it runs later rather than inline.
		if (contentView != null && contentView.hasWindowFocus())
			contentView.post(() -> ((InputMethodManager)contentView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
				.showSoftInput(contentView, 0));
	}

	/**
	 * Builds the component for both the view and the view-with-fragment
	 * builder interfaces.
	 */
	@Override
	public EmptyComponentImpl build() {
		// Throws if view was never set, so an instance made with the no-argument constructor needs
		// view(...) before build.
		Preconditions.checkBuilderRequirement(view, View.class);

		return new EmptyComponentImpl();
	}

	@Override
	public ViewComponentBuilderImpl view(View view) {
		this.view = Preconditions.checkNotNull(view);

		return this;
	}
}
