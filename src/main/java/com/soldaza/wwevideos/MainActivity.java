/*
 * Builds the single-container screen and routes both menu actions into it. A submitted query
 * becomes the argument bundle of a new HomeFragment, and the players action creates a
 * CategoryFragment; show swaps in either one. The first fragment is added only on a fresh start,
 * because after recreation the fragment manager restores the container's contents itself.
 */
package com.soldaza.wwevideos;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.SearchView;

import com.soldaza.wwevideos.util.Const;

/**
 * Launcher. The frmCat container opens on every video; a search or the Players item puts its
 * fragment into frmCat on the back stack, so Back returns.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Skipping the add on recreation keeps a second HomeFragment from stacking over the
        // restored one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.frmCat, new HomeFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Bundle bundle = new Bundle();
                bundle.putString(Const.KEY_SEARCH, query);
                HomeFragment homeFragment = new HomeFragment();
                homeFragment.setArguments(bundle);
                show(homeFragment);
                // Returning true marks the submit as handled, so the SearchView does not run its
                // own default search action.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_players) {
            show(new CategoryFragment());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void show(Fragment fragment) {
        // replace drops the current fragment's view, and addToBackStack(null) lets Back undo
        // exactly this transaction.
        getSupportFragmentManager().beginTransaction().replace(R.id.frmCat, fragment)
                .addToBackStack(null).commit();
    }
}
