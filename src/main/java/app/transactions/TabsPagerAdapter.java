/*
 * Serves tab pages from two parallel lists. addPage appends a fragment and its title together, so
 * index i gives both the page and its tab title, and the page count follows the fragment list.
 */
package app.transactions;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obtelio.mobile.bud.common.BaseFragment;

import java.util.ArrayList;

public final class TabsPagerAdapter extends FragmentPagerAdapter {
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final ArrayList<String> titles = new ArrayList<>();

    public TabsPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    /**
     * Both lists grow together here, since getPageTitle reads titles at every position below
     * getCount.
     */
    public void addPage(BaseFragment fragment, String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
    }
}
