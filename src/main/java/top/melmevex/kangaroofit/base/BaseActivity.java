/*
 * Subclasses supply only a layout id and an afterCreate body. onCreate fixes the order so views
 * exist and are bound before afterCreate reads them, and onDestroy releases those bindings.
 */
package top.melmevex.kangaroofit.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: sets the layout, binds its views and hands on to afterCreate.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected abstract int getLayoutId();

    protected abstract void afterCreate(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Must follow setContentView, since the views to bind exist only once the layout is set.
        ButterKnife.bind(this);
        afterCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    public void baseStartActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * The result comes back to this activity's onActivityResult under the same requestCode.
     */
    public void baseStartActivity(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }
}
