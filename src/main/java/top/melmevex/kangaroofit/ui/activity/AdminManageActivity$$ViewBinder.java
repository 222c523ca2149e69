/*
 * Connects AdminManageActivity's list and title-bar fields to their views. bind finds each view by
 * id, casts it and assigns it to the target. unbind sets the same three fields back to null.
 */
package top.melmevex.kangaroofit.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import top.melmevex.kangaroofit.R;

public class AdminManageActivity$$ViewBinder<T extends AdminManageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string identifies the field in the error raised when the id is missing
        // from the layout.
        view = finder.findRequiredView(source, R.id.userListView, "field 'listView'");
        target.listView = finder.castView(view, R.id.userListView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.title_confirm, "field 'titleConfirmTextView'");
        target.titleConfirmTextView = finder.castView(view, R.id.title_confirm, "field 'titleConfirmTextView'");
        view = finder.findRequiredView(source, R.id.title_text, "field 'titleTextView'");
        target.titleTextView = finder.castView(view, R.id.title_text, "field 'titleTextView'");
    }

    /**
     * Clears exactly the fields set in bind; no listeners are registered here, so none need
     * removing.
     */
    @Override
    public void unbind(T target) {
        target.listView = null;
        target.titleConfirmTextView = null;
        target.titleTextView = null;
    }
}
