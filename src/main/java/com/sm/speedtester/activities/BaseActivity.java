package com.sm.speedtester.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.sm.speedtester.presenters.ActivityPresenter;

/**
 * Base of the ButterKnife screens: sets the layout of getLayoutId, binds the subclass's views
 * (its generated _ViewBinding) and keeps the presenter that createPresenter gives.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected ActivityPresenter presenter;

    protected abstract Integer getLayoutId();

    protected abstract ActivityPresenter createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        presenter = createPresenter();
    }

    /** Makes the screen's own toolbar its action bar; the layout shows the screen's title. */
    protected void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }
}
