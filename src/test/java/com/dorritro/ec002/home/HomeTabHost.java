/*
 * Hosts MainHomeFragment, made with newInstance(false), in a bare FrameLayout page whose id gives
 * the transaction a container. commitNow adds the fragment at once, so the tab's views exist when
 * onCreate returns, and tests reach the fragment through tab.
 */
package com.dorritro.ec002.home;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dorritro.ec002.home.ui.frag.MainHomeFragment;

/** Hosts the home tab as the main screen does: MainHomeFragment.newInstance(isMultiple) in a page. */
public class HomeTabHost extends AppCompatActivity {
    MainHomeFragment tab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout page = new FrameLayout(this);
        page.setId(android.R.id.custom);
        setContentView(page);
        tab = MainHomeFragment.newInstance(false);
        getSupportFragmentManager().beginTransaction().add(android.R.id.custom, tab).commitNow();
    }
}
