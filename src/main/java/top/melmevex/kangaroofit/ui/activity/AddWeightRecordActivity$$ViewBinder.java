/*
 * Connects AddWeightRecordActivity's annotated fields and its click handler to the views in its
 * layout. bind looks up each view by id, casts it to the field's type, and stores it on the
 * target. unbind clears those field references again.
 */
package top.melmevex.kangaroofit.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import top.melmevex.kangaroofit.R;

public class AddWeightRecordActivity$$ViewBinder<T extends AddWeightRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails binding if the id is absent from the inflated layout; the quoted
        // description names the field in that error.
        view = finder.findRequiredView(source, R.id.weightValueEdit, "field 'weightValueEdit'");
        target.weightValueEdit = finder.castView(view, R.id.weightValueEdit, "field 'weightValueEdit'");
        view = finder.findRequiredView(source, R.id.unitText, "field 'unitTextView'");
        target.unitTextView = finder.castView(view, R.id.unitText, "field 'unitTextView'");
        view = finder.findRequiredView(source, R.id.editClose, "field 'editClose'");
        target.editClose = finder.castView(view, R.id.editClose, "field 'editClose'");
        view = finder.findRequiredView(source, R.id.editConfirm, "field 'editConfirm'");
        target.editConfirm = finder.castView(view, R.id.editConfirm, "field 'editConfirm'");
        view = finder.findRequiredView(source, R.id.addConfirm, "method 'addConfirm'");
        // The debouncing listener drops a click that arrives while an earlier click is still being
        // handled, which keeps a double tap from starting two uploads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.addConfirm();
            }
        });
    }

    /**
     * Only the four stored fields are cleared; the addConfirm view was never kept in a field, so
     * it has nothing to clear here.
     */
    @Override
    public void unbind(T target) {
        target.weightValueEdit = null;
        target.unitTextView = null;
        target.editClose = null;
        target.editConfirm = null;
    }
}
